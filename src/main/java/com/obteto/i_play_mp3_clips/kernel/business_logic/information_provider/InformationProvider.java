package com.obteto.i_play_mp3_clips.kernel.business_logic.information_provider;

/**
 * Holds the system properties of the running java environment.<br>*/
public final class InformationProvider {

		/**
		 * All state is static, so no instance is ever needed or allowed.
		 */
		private InformationProvider() {} // non-instantiable.

		/* STATIC VARIABLES DECLARATIONS (START).
		   The following variables are here so that they may be used separately from
		   the rest of the java properties/methods: */
		public static String osName = null; /* operating system name.
		                                          Example: Windows XP */
		public static String osArch = null; // operating system architecture.
		public static String osVersion = null; /* operating system version.
		                                          Example: for Windows XP it is 5.1 */
		public static String userName = null; // user's account name.
		public static String userHome = null; /* user's home directory.
		                                          Example: C:\\Documents and Settings\\userName. */
		public static String userDir = null; // user's current working directory.
		/**
		 * Read by the I/O classes to join path levels, for example "\" on Windows and "/"
		 * elsewhere.
		 */
		public static String fileSeparator = null; // file separator.
		/**
		 * Separates entries in list-valued properties such as the class path, for example ";" on
		 * Windows and ":" elsewhere.
		 */
		public static String pathSeparator = null; // path separator.
		/**
		 * For example "\r\n" on Windows and "\n" elsewhere.
		 */
		public static String lineSeparator = null; // line separator.
		
		public static String javaVersion = null; // java version.
		public static String javaVendor = null; // java vendor.
		public static String javaVendorURL = null; // java vendor URL.
		public static String javaHome = null; // java installation directory.
		public static String javaVMSpecificationVersion = null; /* java virtual machine 
		                                          specification version. */
		public static String javaVMSpecificationVendor = null; /* java virtual machine
		                                          specification vendor. */
		public static String javaVMSpecificationName = null; /* java virtual machine 
		                                          specification name. */
		public static String javaVMVersion = null; // java virtual machine version.
		public static String javaVMVendor = null; // java virtual machine vendor.
		public static String javaVMName = null; // java virtual machine name.
		public static String javaSpecificationVersion = null; /* java runtime environment 
		                                          specification version.*/
		public static String javaSpecificationVendor = null; /* java runtime environment 
		                                          specification vendor.*/
		public static String javaSpecificationName = null; /* java runtime environment 
		                                          specification name.*/
		public static String javaClassVersion = null; // java class format version number.
		public static String javaClassPath = null; // java class path.
		public static String javaLibraryPath = null; // java library path.
		/**
		 * Default directory for temporary files, such as those made by File.createTempFile().
		 */
		public static String javaIOTmpDir = null; // path of the temporary directory.
		                                                // for java.io package.
		public static String javaCompiler = null; // name of JIT compiler to use.
		public static String javaExtDirs = null; // Directories for Java extension libraries.
		/* STATIC VARIABLES DECLARATIONS (END).
		   The above variables are here so that they may be used separately from
		   the rest of the java properties/methods. */						

		// -----------------------------------------
		public static final void  setInformation() {
			
			// Every field stays null until this method runs, so it must be called before any
			// getter is used or any settings path is built. Calling it again re-reads the current
			// property values.
			osName = System.getProperty("os.name");
			osArch = System.getProperty("os.arch");
			osVersion = System.getProperty("os.version");
			userName =  System.getProperty("user.name");			
			userHome =  System.getProperty("user.home");
			// The directory the JVM was started from; relative paths resolve against it.
			userDir =  System.getProperty("user.dir");
			fileSeparator = System.getProperty("file.separator");
			pathSeparator = System.getProperty("path.separator");
			lineSeparator = System.getProperty("line.separator");			
			
			javaVersion = System.getProperty("java.version");
			javaVendor = System.getProperty("java.vendor");
			javaVendorURL = System.getProperty("java.vendor.url");			
			javaHome = System.getProperty("java.home");
			javaVMSpecificationVersion = System.getProperty("java.vm.specification.version");
			javaVMSpecificationVendor = System.getProperty("java.vm.specification.vendor");
			javaVMSpecificationName = System.getProperty("java.vm.specification.name");
			javaVMVersion = System.getProperty("java.vm.version");		
			javaVMVendor = System.getProperty("java.vm.vendor");
			javaVMName = System.getProperty("java.vm.name");
			javaSpecificationVersion = System.getProperty("java.specification.version");
			javaSpecificationVendor = System.getProperty("java.specification.vendor");
			javaSpecificationName = System.getProperty("java.specification.name");
			// For example "52.0" for class files of Java 8.
			javaClassVersion = System.getProperty("java.class.version");
			// Holds several entries joined by pathSeparator.
			javaClassPath = System.getProperty("java.class.path");
			javaLibraryPath = System.getProperty("java.library.path");
			javaIOTmpDir = System.getProperty("java.io.tmpdir");
			// This property is often undefined, in which case the field is set to null.
			javaCompiler = System.getProperty("java.compiler");
			// Newer runtimes do not define this property, so the field may be null.
			javaExtDirs = System.getProperty("java.ext.dirs");
			
		}  // end of setInformation.	

		// -----------------------------------------		
		public static final String getOSName() {
			// Each getter returns the current static field, which is null before setInformation()
			// has run.
			return osName;
		}  // end of getOSName().
		
		// -----------------------------------------		
		public static final String getOSArch() {
			return osArch;
		}  // end of getOSArch().
		
		// -----------------------------------------	
		public static final String getOSVersion() {
			return osVersion;
		}  // end of getOSVersion().
		
		// -----------------------------------------	
		public static final String getUserName() {
			return userName;
		}  // end of getUserName(). 
		
		// -----------------------------------------	
		public static final String getUserHome() {
			// Base of every settings path. If it is still null, string concatenation puts the text
			// "null" at the start of the path.
			return userHome;
		}  // end of getUserHome().
		
		// -----------------------------------------	
		public static final String getUserDir() {
			return userDir;
		}  // end of getUserDir().
		
		// -----------------------------------------
		public static final String getFileSeparator() {
			// Joins every level of the settings paths. A null here also becomes the text "null"
			// inside those paths.
			return fileSeparator;
		}  // end of getFileSeparator().
		
		// -----------------------------------------
		public static final String getPathSeparator() {
			return pathSeparator;
		}  // end of getPathSeparator().
		
		// -----------------------------------------
		public static final String getLineSeparator() {
			return lineSeparator;
		}  // end of getLineSeparator().
		
		// -----------------------------------------
		public static final String getJavaVersion() {
			return javaVersion; 
		}  // end of getJavaVersion().
		
		// -----------------------------------------
		public static final String getJavaVendor() {
			return javaVendor;
		}  // end of getJavaVendor().
		
		// -----------------------------------------
		public static final String getJavaVendorURL() {
			return javaVendorURL; 
		}  // end of getJavaVendorURL().
		
		// -----------------------------------------		
		public static final String getJavaHome() {
			return javaHome; 
		}  // end of getJavaHome().
		
		// -----------------------------------------
		public static final String getJavaVMSpecificationVersion() {
			return javaVMSpecificationVersion; 
		}  // end of getJavaVMSpecificationVersion().
		
		// -----------------------------------------
		public static final String getJavaVMSpecificationVendor() {
			return javaVMSpecificationVendor; 
		}  // end of getJavaVMSpecificationVendor().
		
		// -----------------------------------------		
		public static final String getJavaVMSpecificationName() {
			return javaVMSpecificationName; 
		}  // end of getJavaVMSpecificationName().
		
		// -----------------------------------------
		public static final String getJavaVMVersion() {
			return javaVMVersion; 
		}  // end of getJavaVMVersion().
		
		// -----------------------------------------		
		public static final String getJavaVMVendor() {
			return javaVMVendor; 
		}  // end of getJavaVMVendor().
		
		// -----------------------------------------
		public static final String getJavaVMName() {
			return javaVMName; 
		}  // end of getJavaVMName().
		
		// -----------------------------------------
		public static final String getJavaSpecificationVersion() {
			return javaSpecificationVersion; 
		}  // end of getJavaSpecificationVersion().
		
		// -----------------------------------------		
		public static final String getJavaSpecificationVendor() {
			return javaSpecificationVendor; 
		}  // end of getJavaSpecificationVendor().
		
		// -----------------------------------------
		public static final String getJavaSpecificationName() {
			return javaSpecificationName; 
		}  // end of getJavaSpecificationName().
		
		// -----------------------------------------
		public static final String getJavaClassVersion() {
			return javaClassVersion; 
		}  // end of getJavaClassVersion().
		
		// -----------------------------------------		
		public static final String getJavaClassPath() {
			return javaClassPath; 
		}  // end of getJavaClassPath().
		
		// -----------------------------------------
		public static final String getJavaLibraryPath() {
			return javaLibraryPath; 
		}  // end of getJavaLibraryPath().
		
		// -----------------------------------------
		public static final String getJavaIOTmpDir() {
			return javaIOTmpDir; 
		}  // end of getJavaIOTmpDir().
		
		// -----------------------------------------
		public static final String getJavaCompiler() {
			return javaCompiler;
		}  // end of getJavaCompiler().
		
		// -----------------------------------------
		public static final String getJavaExtDirs() {
			return javaExtDirs;
		} // end of getJavaExtDirs().

} // end of InformationProvider.
