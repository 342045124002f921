package mentorcore.utilities.impl.boleto;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIParamsDadosFromObj;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionGeracaoBoletos;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

/**
 * Bank slips (boletos) of titles: each title gets one active boleto in its collection wallet
 * (carteira de cobrança), and the boleto is drawn by the BI the wallet names for sending slips,
 * which holds the bank's layout.
 */
public class UtilityBoleto {

    private static final Logger logger = Logger.getLogger(UtilityBoleto.class);

    /**
     * The title's active boleto (the last one when several are active), or null.
     */
    public BoletoTitulo getBoletoAtivo(Titulo t) {
        BoletoTitulo ativo = null;
        if (t.getBoletoTitulo() != null) {
            for (BoletoTitulo b : t.getBoletoTitulo()) {
                if (b.getAtivo() != null && b.getAtivo().shortValue() == 1) {
                    ativo = b;
                }
            }
        }
        return ativo;
    }

    /**
     * The title's active boleto, as getBoletoAtivo.
     */
    public BoletoTitulo verificarBoletoTituloAtivo(Titulo t) {
        return getBoletoAtivo(t);
    }

    /**
     * Gives each title an active boleto in its wallet (the financial options' wallet when the
     * title has none), keeping the active one of that wallet and deactivating one of another,
     * saves it and draws it as a PDF through the wallet's BI. A title without a wallet or whose
     * wallet has no BI, or whose BI fails, is reported in the result and the others go on; a
     * boleto that cannot be saved stops the process.
     */
    public ResultProcessGerBol converterSalvarEGerarBoletoTitulo(List<Titulo> titulos, OpcoesFinanceiras opcoes, Usuario usuario, Empresa empresa) throws ExceptionGeracaoBoletos {
        return converterSalvarEGerarBoletoTitulo(titulos, null, opcoes, usuario, empresa);
    }

    /**
     * As above, every title's boleto in the wallet given (such as an invoicing's wallet), when one
     * is given.
     */
    public ResultProcessGerBol converterSalvarEGerarBoletoTitulo(List<Titulo> titulos, CarteiraCobranca carteiraCobranca, OpcoesFinanceiras opcoes, Usuario usuario, Empresa empresa) throws ExceptionGeracaoBoletos {
        ResultProcessGerBol res = new ResultProcessGerBol();
        ServiceBuildBusinessIntelligence serviceBI = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class);
        for (Titulo t : titulos) {
            CarteiraCobranca carteira = carteiraCobranca != null ? carteiraCobranca : t.getCarteiraCobranca() != null ? t.getCarteiraCobranca() : opcoes.getCarteiraCobranca();
            if (carteira == null) {
                res.addErro("O título " + t + " não possui Carteira de Cobrança.");
                continue;
            }
            BusinessIntelligence bi = carteira.getBiVincCartCobEnvioMassa();
            if (bi == null) {
                res.addErro("A Carteira de Cobrança " + carteira + " não possui BI de Envio Boleto em Massa vinculado. Favor informar!");
                continue;
            }
            BoletoTitulo boleto = converterSalvar(t, carteira);
            try {
                CompBIParamsDadosFromObj.buildBIDadosAdicionais(bi, new Object[]{boleto, t, carteira, opcoes, CompBIParamsDadosFromObj.getDefParams(empresa, usuario)});
                res.getDataOutput().add(serviceBI.gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.PDF, empresa, usuario, usuario.getPessoa(), new HashMap()));
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                res.addErro("Título " + t + ": " + ex.getMessage());
            }
        }
        return res;
    }

    /**
     * The boleto drawn by the BI its wallet names for sending slips, the title's number being of
     * the kind given (the financial options' tipoNumeroTitulo, under TIPO_NUMERO_TITULO).
     */
    public DataOutputBI gerarBoleto(BoletoTitulo boleto, Short tipoNumero, Empresa empresa, Usuario usuario) throws ExceptionGeracaoBoletos {
        BusinessIntelligence bi = boleto.getCarteiraCobranca() != null ? boleto.getCarteiraCobranca().getBiVincCartCobEnvioMassa() : null;
        if (bi == null) {
            throw new ExceptionGeracaoBoletos("A Carteira de Cobrança " + boleto.getCarteiraCobranca() + " não possui BI de Envio Boleto em Massa vinculado. Favor informar!");
        }
        try {
            HashMap params = new HashMap();
            params.put("TIPO_NUMERO_TITULO", tipoNumero);
            CompBIParamsDadosFromObj.buildBIDadosAdicionais(bi, new Object[]{boleto, boleto.getTitulo(), boleto.getCarteiraCobranca(), CompBIParamsDadosFromObj.getDefParams(empresa, usuario)});
            return ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.PDF, empresa, usuario, usuario != null ? usuario.getPessoa() : null, params);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionGeracaoBoletos("Título " + boleto.getTitulo() + ": " + ex.getMessage(), ex);
        }
    }

    /**
     * The boleto drawn for the title's company.
     */
    public JasperPrint getJasperPrint(BoletoTitulo boleto, Short tipoNumero) throws ExceptionGeracaoBoletos {
        return gerarBoleto(boleto, tipoNumero, boleto.getTitulo().getEmpresa(), null).getJasperPrint();
    }

    /**
     * The boleto's 44-digit bar code (FEBRABAN): the bank's number (of the wallet's account's
     * agency's institution), currency 9, the check digit (module 11), the due date's factor, the
     * title's value in cents with 10 digits and a free field of 25 digits. The wallet holds no
     * agency, account or agreement numbers, so the free field is the title's number, of the kind
     * given (the financial options' tipoNumeroTitulo: 1 the bank's number of the title, otherwise
     * its identifier), in digits padded with zeros on the left.
     */
    public String getCodigoBarras(BoletoTitulo boleto, Short tipoNumero) {
        Titulo t = boleto.getTitulo();
        CarteiraCobranca carteira = boleto.getCarteiraCobranca() != null ? boleto.getCarteiraCobranca() : t.getCarteiraCobranca();
        String banco = "";
        if (carteira != null && carteira.getContaValor() != null && carteira.getContaValor().getAgenciaValor() != null
                && carteira.getContaValor().getAgenciaValor().getInstituicaoValor() != null) {
            banco = carteira.getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco();
        }
        String numero = tipoNumero != null && tipoNumero == 1 ? t.getNumeroBanco() : String.valueOf(t.getIdentificador());
        long centavos = Math.round((t.getValor() == null ? 0 : t.getValor()) * 100);
        String semDigito = digitos(banco, 3) + "9" + String.format("%04d", fatorVencimento(t.getDataVencimento()))
                + digitos(String.valueOf(centavos), 10) + digitos(numero, 25);
        return semDigito.substring(0, 4) + digitoModulo11(semDigito) + semDigito.substring(4);
    }

    /**
     * The days from 07/10/1997 to the due date; from 22/02/2025, when they pass 9999, the factor
     * starts again at 1000.
     */
    static int fatorVencimento(Date vencimento) {
        if (vencimento == null) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(vencimento);
        LocalDate data = LocalDate.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        long dias = ChronoUnit.DAYS.between(LocalDate.of(1997, 10, 7), data);
        return (int) (dias > 9999 ? (dias - 1000) % 9000 + 1000 : dias);
    }

    /**
     * The check digit of the 43 digits: weights 2 to 9 from the right, 11 less the remainder of
     * the sum by 11; 0, 10 and 11 give 1.
     */
    static int digitoModulo11(String numero) {
        int soma = 0;
        int peso = 2;
        for (int i = numero.length() - 1; i >= 0; i--) {
            soma += (numero.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int dv = 11 - soma % 11;
        return dv == 0 || dv > 9 ? 1 : dv;
    }

    /**
     * The digits of the text with zeros on the left up to the size, or its last ones beyond it.
     */
    private static String digitos(String texto, int tamanho) {
        String d = texto == null ? "" : texto.replaceAll("\\D", "");
        if (d.length() >= tamanho) {
            return d.substring(d.length() - tamanho);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = d.length(); i < tamanho; i++) {
            sb.append('0');
        }
        return sb.append(d).toString();
    }

    private BoletoTitulo converterSalvar(Titulo t, CarteiraCobranca carteira) throws ExceptionGeracaoBoletos {
        BoletoTitulo ativo = getBoletoAtivo(t);
        if (ativo != null && carteira.equals(ativo.getCarteiraCobranca())) {
            return ativo;
        }
        try {
            if (ativo != null) {
                ativo.setAtivo((short) 0);
                CoreDAOFactory.getInstance().getDAOBoletoTitulo().saveOrUpdate(ativo);
            }
            BoletoTitulo boleto = new BoletoTitulo();
            boleto.setAtivo((short) 1);
            boleto.setCarteiraCobranca(carteira);
            boleto.setTitulo(t);
            boleto = (BoletoTitulo) CoreDAOFactory.getInstance().getDAOBoletoTitulo().saveOrUpdate(boleto);
            if (t.getBoletoTitulo() == null) {
                t.setBoletoTitulo(new ArrayList<BoletoTitulo>());
            }
            t.getBoletoTitulo().add(boleto);
            return boleto;
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionGeracaoBoletos("Erro ao salvar o boleto do título " + t + ": " + ex.getMessage(), ex);
        }
    }
}
