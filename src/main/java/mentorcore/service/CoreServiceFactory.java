package mentorcore.service;

public class CoreServiceFactory {
}
