package mentor.service.impl;

public class LogCteService {
}
