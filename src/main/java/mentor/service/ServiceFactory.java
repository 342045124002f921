package mentor.service;

public class ServiceFactory {
}
