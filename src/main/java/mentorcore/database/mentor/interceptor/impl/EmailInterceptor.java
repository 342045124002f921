package mentorcore.database.mentor.interceptor.impl;

public class EmailInterceptor {
}
