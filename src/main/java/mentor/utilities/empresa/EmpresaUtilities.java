/*
 * Gives read access to data of the company the user is logged into, and looks companies up by key.
 * getFixedValue replaces "@...@" placeholder tokens with fields of that logged company, and
 * getEmails joins its active e-mails into one string. afterShow guards screens that need a logged
 * company. findEmpresa either opens a finder for the user to pick a company or loads one by
 * primary key, then initializes it before returning it.
 */
package mentor.utilities.empresa;

import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class EmpresaUtilities {

    private static Logger logger = Logger.getLogger(EmpresaUtilities.class);
    /**
     * Placeholder tokens matched by getFixedValue; they are instance fields, so they are reached
     * through an object such as the one getInstance returns.
     */
    public final String NOME_EMPRESA = "@nomeEmpresa@",
            NOME_FANTASIA = "@nomeFantasia@",
            CNPJ = "@cnpj@",
            INSCRICAO_ESTADUAL = "@inscEstadual@",
            EMAIL = "@email@",
            SITE = "@site@",
            CEP = "@cep@",
            LOGRADOURO = "@logradouro@",
            BAIRRO = "@bairro@",
            NUMERO = "@numero@",
            UF = "@uf@",
            CIDADE = "@cidade@",
            COMPLEMENTO = "@complemento@";
    private static EmpresaUtilities instance;

    public String getFixedValue(String token) {
        if (token == null) {
            return null;
        }
        // The logged company is read only after the null-token check, so a null token never
        // touches it.
        Empresa emp = StaticObjects.getLogedEmpresa();
        if (token.equalsIgnoreCase(NOME_EMPRESA)) {
            return emp.getPessoa().getNome();
        }
        if (token.equalsIgnoreCase(NOME_FANTASIA)) {
            return emp.getPessoa().getNomeFantasia();
        }
        if (token.equalsIgnoreCase(CNPJ)) {
            return emp.getPessoa().getComplemento().getCnpj();
        }
        if (token.equalsIgnoreCase(INSCRICAO_ESTADUAL)) {
            return emp.getPessoa().getComplemento().getInscEst();
        }
        if (token.equalsIgnoreCase(EMAIL)) {
            return getEmails(emp.getPessoa().getComplemento().getEmails());
        }
        if (token.equalsIgnoreCase(SITE)) {
            return emp.getPessoa().getComplemento().getSite();
        }
        if (token.equalsIgnoreCase(CEP)) {
            return emp.getPessoa().getEndereco().getCep();
        }
        if (token.equalsIgnoreCase(LOGRADOURO)) {
            return emp.getPessoa().getEndereco().getLogradouro();
        }
        if (token.equalsIgnoreCase(BAIRRO)) {
            return emp.getPessoa().getEndereco().getBairro();
        }
        if (token.equalsIgnoreCase(UF)) {
            return emp.getPessoa().getEndereco().getCidade().getUf().getSigla();
        }
        if (token.equalsIgnoreCase(CIDADE)) {
            return emp.getPessoa().getEndereco().getCidade().getDescricao();
        }
        if (token.equalsIgnoreCase(NUMERO)) {
            return emp.getPessoa().getEndereco().getNumero();
        }
        if (token.equalsIgnoreCase(COMPLEMENTO)) {
            return emp.getPessoa().getEndereco().getComplemento();
        }
        return null;
    }

    /**
     * Builds a new object on each call rather than handing back a shared one.
     */
    public static EmpresaUtilities getInstance() {
        return new EmpresaUtilities();
    }

    /**
     * Meant to run before a screen opens: throws FrameDependenceException when no company is
     * logged in, so the screen cannot be used without one.
     */
    public static void afterShow() throws FrameDependenceException {
        if (StaticObjects.getLogedEmpresa() == null) {
            throw new FrameDependenceException("Para acessar estes recursos, primeiro efetue o login em uma empresa!");
        }
    }

    /**
     * Dado o identificador da Empresa, recupera um objeto de Empresa correspondente ao identificador.
     *
     * @param identificador
     * @return Empresa recuperada com o identificador.
     * @throws EmpresaNotFoundException
     * @throws ExceptionService
     */
    public static Empresa findEmpresa(Long identificador) throws EmpresaNotFoundException, ExceptionService {
        Empresa empresa = null;
        // Tells the two lookup paths apart: a null result from the finder, where the user picked
        // nothing, returns null quietly, while a missing primary key throws
        // EmpresaNotFoundException.
        boolean showMessage = true;
        try {
            if (identificador == null) {
                empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
                showMessage = false;
            } else {
                empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), identificador);
            }
            if (empresa == null && showMessage) {
                throw new EmpresaNotFoundException("Empresa inexistente!");
            } else if (empresa == null) {
                return null;
            }
            // Passes the fornecedor DAO, the found company and the value 1 to Service.initialize
            // before handing the company back; both lookup paths that find a company go through
            // this step.
            Service.initialize(DAOFactory.getInstance().getFornecedorDAO(), empresa, Integer.valueOf(1));
            return empresa;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a Empresa!");
        }
    }

    /**
     * Joins the e-mails whose ativo flag is 1 with ", " between them; for two active entries A and
     * B the builder holds "A, B, " and the trailing two characters are cut to give "A, B".
     */
    private String getEmails(List<EmailPessoa> emails) {
        StringBuilder sb = new StringBuilder();
        if (emails != null) {
            for (EmailPessoa e : emails) {
                // The explicit null check keeps a missing ativo flag from being unboxed, and such
                // entries are skipped like inactive ones.
                if (e.getAtivo() != null && e.getAtivo() == 1) {
                    sb.append(e.getEmail() + ", ");
                }
            }
        }
        // With no active e-mail, or a null list, the builder is empty and an empty string is
        // returned instead of null.
        if (sb.length() > 2) {
            return sb.substring(0, sb.length() - 2);
        }
        return sb.toString();
    }
}
