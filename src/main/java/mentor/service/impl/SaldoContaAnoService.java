package mentor.service.impl;

public class SaldoContaAnoService {
}
