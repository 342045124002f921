package mentorcore.database.mentor.interceptor.impl;

import com.touchcomp.basementor.model.vo.ConfigEmailObject;

import java.util.List;

import org.hibernate.EmptyInterceptor;

/**
 * Registered on MentorInterceptor after the login with the active e-mail configurations of the
 * objects. The configurations hold no more than their activation, so no change triggers an
 * e-mail.
 */
public class EmailInterceptor extends EmptyInterceptor {

    private final List<ConfigEmailObject> configuracoes;

    public EmailInterceptor(List<ConfigEmailObject> configuracoes) {
        this.configuracoes = configuracoes;
    }
}
