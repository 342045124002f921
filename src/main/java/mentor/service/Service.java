package mentor.service;

public class Service {
}
