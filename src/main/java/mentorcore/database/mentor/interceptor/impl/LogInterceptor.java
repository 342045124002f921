package mentorcore.database.mentor.interceptor.impl;

public class LogInterceptor {

    public interface MentorInterceptorListener {
    }
}
