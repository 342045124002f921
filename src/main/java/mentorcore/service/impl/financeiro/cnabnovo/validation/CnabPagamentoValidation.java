package mentorcore.service.impl.financeiro.cnabnovo.validation;

public class CnabPagamentoValidation {
}
