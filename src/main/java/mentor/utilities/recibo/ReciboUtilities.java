/*
 * Resolves @name@ placeholders used in receipt models and opens the screen that issues receipts.
 * The token constants and the fixedTokens list set which names count as fixed, and containToken
 * and getFixedValue take a bare name and add the @ delimiters themselves. getFixedValue computes
 * the date, time, control number and date in words itself, hands any other token to
 * EmpresaUtilities, and returns an empty string when that yields nothing. The three gerarRecibo
 * overloads show the same modal dialog with EmitirReciboFrame, built for a title, a settlement
 * group or a single settlement.
 */
package mentor.utilities.recibo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.ModeloRecibo;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoDialog;

import contatocore.util.ContatoDateUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.configuracoes.recibo.EmitirReciboFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.utilities.empresa.EmpresaUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DadosPorExtenso;

import org.apache.log4j.Logger;

public class ReciboUtilities {

    /**
     * Messages are logged under the EmitirReciboFrame category, not under this class.
     */
    private Logger logger = Logger.getLogger(EmitirReciboFrame.class);

    public final String DATA = "@data@";
    public final String HORA = "@hora@";
    public final String NUMERO_CONTROLE = "@numControle@";
    public final String DATA_EXT = "@dataExt@";
    public final String VALOR = "@valor@";
    public final String VALOR_EXT = "@valorExt@";
    public final String NOME = "@nome@";

    /**
     * The constructor fills this once with 17 tokens: date, time, control number, value in words
     * and 13 company fields. DATA_EXT is resolved by getFixedValue but is not listed here.
     */
    private ArrayList fixedTokens = new ArrayList();

    //diversos
    public final String VALOR_BAIXA_TITULO = "@valor baixa titulo@";
    public final String VALOR_TITULO = "@valor titulo@";
    public final String DATA_BAIXA_TITULO = "@data baixa titulo@";
    public final String DATA_EMISSAO_TITULO = "@data emissao titulo@";
    public final String DATA_VENCIMENTO_TITULO = "@data vencimento titulo@";
    public final String IDENTIFICADOR_TITULO = "@identificador titulo@";
    public final String VALOR_TITULO_EXT = "@valor titulo ext@";
    public final String VALOR_BAIXA_TITULO_EXT = "@valor baixa ext@";
    public final String NUM_DA_NOTA = "@num da nota@";
    public final String FORMA_PAGAMENTO = "@forma pagamento@";
    public final String VALOR_JUROS = "@juros@";
    public final String VALOR_JUROS_EXT = "@juros_ext@";
    public final String OBSERVACAO = "@observacao@";

    public ReciboUtilities() {
        initFixedTokens();
    }

    /**
     * Each call builds a new instance with its own token list, so nothing is shared between
     * callers.
     */
    public static ReciboUtilities getInstance() {
        return new ReciboUtilities();
    }

    public Boolean containToken(String token) {
        return fixedTokens.contains("@" + token + "@");
    }

    public Object getFixedValue(String aux, ModeloRecibo vo, Empresa emp) throws ExceptionService {
        // Wrapping first lets the checks below compare with the constants while ignoring case, so
        // "Data" matches @data@.
        aux = "@" + aux + "@";
        if (DATA.equalsIgnoreCase(aux)) {
            return ContatoDateUtil.dateToStr(new Date(), "dd/MM/yyyy");
        }
        if (HORA.equalsIgnoreCase(aux)) {
            return ContatoDateUtil.dateToStr(new Date(), "HH:mm:ss");
        }
        if (NUMERO_CONTROLE.equalsIgnoreCase(aux)) {
            // The control number comes from the receipt-model service on every call and is padded
            // with zeros to five characters.
            BigInteger value = (BigInteger) ServiceFactory.getModeloReciboService().execute(new CoreRequestContext(), "getNumeroControleRecibo");
            return ToolString.completaZeros(value.toString(), 5, true);
        }
        if (DATA_EXT.equalsIgnoreCase(aux)) {
            return DadosPorExtenso.dataPorExtenso(new Date());
        }
        // The token is passed on with its delimiters, and a null reply falls through to the empty
        // string.
        String st = EmpresaUtilities.getInstance().getFixedValue(aux);
        if (st != null) {
            return st;            
        }
        return "";
    }

    private void initFixedTokens() {
        fixedTokens.add(DATA);
        fixedTokens.add(HORA);
        fixedTokens.add(NUMERO_CONTROLE);
        fixedTokens.add(VALOR_EXT);
        // tokens com os dados da empresa
        fixedTokens.add("@bairro@");
        fixedTokens.add("@cep@");
        fixedTokens.add("@cidade@");
        fixedTokens.add("@cnpj@");
        fixedTokens.add("@complemento@");
        fixedTokens.add("@email@");
        fixedTokens.add("@inscEstadual@");
        fixedTokens.add("@logradouro@");
        fixedTokens.add("@nomeEmpresa@");
        fixedTokens.add("@nomeFantasia@");
        fixedTokens.add("@numero@");
        fixedTokens.add("@site@");
        fixedTokens.add("@uf@");
    }

    /**
     * Opens an 800 by 700 modal dialog centred on screen; setVisible blocks until the user closes
     * it.
     */
    public void gerarRecibo(Titulo t) throws ExceptionService {
        try {
            ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
            cd.setModal(true);
            EmitirReciboFrame e = new EmitirReciboFrame(t);
            cd.setContentPane(e);
            cd.setSize(800, 700);
            cd.setLocationRelativeTo(null);
            cd.setTitle(t.getIdentificador() + "/" + t.getPessoa().getNome());
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao acessar o recurso.\n" + ((ex.getLink() != null) ? ex.getLink().getTexto() : ""));
        }
    }

    /**
     * Opens the same dialog as for a title, with the settlement group's identifier in its title.
     */
    public void gerarRecibo(GrupoDeBaixa t) {
        try {
            ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
            cd.setModal(true);
            EmitirReciboFrame e = new EmitirReciboFrame(t);
            cd.setContentPane(e);
            cd.setSize(800, 700);
            cd.setLocationRelativeTo(null);
            cd.setTitle("Recibo para o grupo de baixa: " + t.getIdentificador());
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao acessar o recurso.\n" + ((ex.getLink() != null) ? ex.getLink().getTexto() : ""));
        }
    }

    public void gerarRecibo(BaixaTitulo t) {
        try {
            ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
            cd.setModal(true);
            EmitirReciboFrame e = new EmitirReciboFrame(t);
            cd.setContentPane(e);
            cd.setSize(800, 700);
            cd.setLocationRelativeTo(null);
            // The dialog title is read from the settlement's parent title and that title's person,
            // so both must be set.
            cd.setTitle(t.getTitulo().getIdentificador() + "/" + t.getTitulo().getPessoa().getNome());
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao acessar o recurso.\n" + ((ex.getLink() != null) ? ex.getLink().getTexto() : ""));
        }
    }
}
