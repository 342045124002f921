/*
 * Listens to the log interceptor, ignoring the before and after events and only showing a support
 * message to the user when log generation fails.
 */
package mentor.gui.controller;

import com.touchcomp.basementorlogacoes.model.Log;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.database.mentor.interceptor.impl.LogInterceptor;

public class LogListener implements LogInterceptor.MentorInterceptorListener{

    public void beforeLog(Log log) {
    }

    public void afterLog(Log log) {
    }

    public void onError(Throwable ex) {
        DialogsHelper.showQuestionNotFocusable("Erro ao gerar os logs. Consulte suporte técnico.");
    }
}
