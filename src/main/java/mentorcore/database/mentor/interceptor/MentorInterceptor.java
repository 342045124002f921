package mentorcore.database.mentor.interceptor;

public class MentorInterceptor {
}
