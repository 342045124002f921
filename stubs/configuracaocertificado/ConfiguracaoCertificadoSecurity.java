/*
 * Stand-in for the maker's certificate library (configuracaocertificado.*), which no registry serves; written from its callers.
 */
package configuracaocertificado;

public class ConfiguracaoCertificadoSecurity {
}
