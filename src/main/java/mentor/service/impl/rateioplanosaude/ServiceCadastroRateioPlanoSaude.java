/*
 * Declares an empty class with no fields or methods.
 */
package mentor.service.impl.rateioplanosaude;

public class ServiceCadastroRateioPlanoSaude {
}
