package com.obteto.i_play_mp3_clips.kernel.business_logic;

import com.obteto.i_play_mp3_clips.kernel.main.Main;

public final
class ExceptionAndErrorHandler {

    private
    ExceptionAndErrorHandler()
        {
            //do nothing
        }


    /**
     * Shows the throwable in Main's error dialog. Nothing is logged or rethrown here.
     */
    public final static
    void handleException(Throwable t)
        {
            Main.getExceptionAndErrorHandlerDialogBox().show(t);
        }//end of method handleException

}//end of class 'ExceptionAndErrorHandler'
