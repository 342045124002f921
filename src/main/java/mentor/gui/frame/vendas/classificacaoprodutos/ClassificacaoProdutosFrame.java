/*
 * Swing form for registering product classifications under a nine-digit code typed through a
 * ###.###.### mask. currentObjectToScreen copies a loaded entity into the fields, and
 * screenToCurrentObject builds a fresh entity from them, deriving synthetic or analytic from the
 * code's last three digits. isValidBeforeSave checks that entity before confirmAction saves
 * through the inherited flow, which turns a unique-constraint failure into a readable message.
 * Whenever the code field loses focus, the form checks that the code's parent level is already
 * registered. The update timestamp is kept in a field between load and save.
 */
package mentor.gui.frame.vendas.classificacaoprodutos;

import com.touchcomp.basementor.model.vo.ClassificacaoProdutos;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.controller.type.ContatoNew;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.classificacaoprodutos.ClassificacaoProdutosConstants;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.tools.ClearUtil;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class ClassificacaoProdutosFrame extends BasePanel implements ContatoNew {

    /**
     * Captured on load and written back unchanged by screenToCurrentObject; clearScreen sets it to
     * null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * Set on load and used only to decide whether a company name is shown; saving takes the logged
     * company instead.
     */
    private Empresa empresa;

    private Logger logger = Logger.getLogger(this.getClass());

    private ContatoButtonGroup btnTipoConta;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel2;
    private ContatoDateTextField txtDataCadstro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoMaskTextField txtGrupo;
    private ContatoLongTextField txtIdentificador;


    public ClassificacaoProdutosFrame() {
        initComponents();
    }

    private void initComponents() {

        btnTipoConta = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtGrupo = new ContatoMaskTextField();
        contatoLabel2 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        txtDataCadstro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtGrupo.setMinimumSize(new Dimension(105, 18));
        txtGrupo.setPreferredSize(new Dimension(105, 18));
        txtGrupo.putClientProperty("ACCESS", 2);
        txtGrupo.setCompletaZerosDireita(true);
        txtGrupo.setQtdCaracteres(10);

        try {
            // With literal characters excluded, the value holds only the nine digits, so
            // "001.002.003" on screen is "001002003" as a value; the same formatter serves the
            // default, display and edit states.
            MaskFormatter mask = new MaskFormatter("###.###.###");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtGrupo.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The parent-level check runs on every focus loss, not only before saving.
        txtGrupo.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtGrupoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        add(txtGrupo, gridBagConstraints);

        // GridBag places by gridx and gridy, not by add order, so this label, at row 2, sits above
        // the code field at row 3.
        contatoLabel2.setText("Código de Classificação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDataCadstro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        contatoPanel2.add(txtDataCadstro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(contatoPanel2, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Giving the last row all the vertical weight keeps the fields packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
    }

    private void txtGrupoFocusLost(FocusEvent evt) {
        validarConta();
    }

    public void currentObjectToScreen() {

        // Nothing changes when no object is loaded. The loaded object must have an identifier, or
        // toString throws. When it has no company, the company field keeps its previous text.
        if (currentObject != null) {
            ClassificacaoProdutos vo = (ClassificacaoProdutos) currentObject;
            txtIdentificador.setText(vo.getIdentificador().toString());
            txtGrupo.setValue(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            empresa = vo.getEmpresa();
            if (empresa != null) {
                txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            }
            txtDataCadstro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();

        }
    }

    public void screenToCurrentObject() {
        // A new object is built on every call. The identifier is set only when its field has
        // text, which must parse as a Long; the company is the logged one.
        ClassificacaoProdutos vo = new ClassificacaoProdutos();
        // A blank or whitespace-only field leaves the identifier null. Other text is parsed as it
        // stands, untrimmed, so surrounding spaces or non-digits throw NumberFormatException.
        if ((txtIdentificador.getText() != null) && (!(txtIdentificador.getText().trim().length() <= 0))) {
            vo.setIdentificador(new Long(txtIdentificador.getText()));
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());

        // The registration date is taken from the screen, so edits keep the loaded date.
        vo.setDataCadastro(txtDataCadstro.getDate());
        // When the text is null, neither code nor marca is set.
        if (txtGrupo.getText() != null) {

            String gerencial = ClearUtil.refina(txtGrupo.getText());
            vo.setCodigo(gerencial);
            // The last three digits choose the type. For example, 001002000 and 001000000 become
            // SINTETICA, and 001002003 becomes ANALITICA.
            if (gerencial.endsWith("000")) {
                vo.setMarca(ClassificacaoProdutosConstants.SINTETICA);
            } else {
                vo.setMarca(ClassificacaoProdutosConstants.ANALITICA);
            }
        }

        vo.setDescricao(txtDescricao.getText());
        // Writes back the timestamp captured at load, or null after clearScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;

    }

    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getClassificacaoProdutosDAO();
    }

    @Override
    public void getFirstFocus() {
        txtGrupo.requestFocus();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a message and focuses
     * the field at fault. With no current object it returns false silently.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ClassificacaoProdutos vo = (ClassificacaoProdutos) currentObject;

        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCodigo());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Código é Obrigatório.");
            txtGrupo.requestFocus();
            return false;
        }

        // Rejects the all-zero root code. The comparison is against the unmasked nine-digit
        // string, so it matches only after the mask's dots are gone.
        retValue = !vo.getCodigo().equalsIgnoreCase("000000000");
        if (!retValue) {
            ContatoDialogsHelper.showError("Código é obrigatório, e deve ser diferente de 000.000.000.");
            txtGrupo.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Any failure from the inherited save whose message chain names UNQ1_CLASSIFICACAO_PRODUTOS is
     * replaced by a duplicate-classification message; every other exception is rethrown unchanged.
     */
    public void confirmAction() throws ExceptionService {

        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CLASSIFICACAO_PRODUTOS")) {
                throw new ExceptionService("Classificação de Produtos já cadastrada.");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void print() throws ExceptionService {

    }

    /**
     * The defaults are set after the inherited clear: today's date, the logged company's name and
     * no update timestamp.
     */
    public void clearScreen() {
        super.clearScreen();
        txtDataCadstro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        btnTipoConta.clearSelection();
        txtGrupo.clear();
        txtDescricao.clear();
    }

    @Override
    public void newAction() throws ExceptionService {

    }

    /**
     * An empty code returns without a message. Otherwise the code is padded to nine characters,
     * and a code already registered passes. A new code passes only if its parent level exists; if
     * not, the field is cleared and refocused. Search errors are logged and reported, and the
     * field is left as typed.
     */
    private void validarConta() {
        try {
            String codigo = txtGrupo.getText();
            codigo = ClearUtil.refina(codigo);

            if (codigo.trim().length() <= 0) {
                return;
            }

            codigo = ToolString.completaZeros(codigo, 9);
            if (!(existeConta(codigo))) {
                if (!(existeContaAnterior(codigo))) {
                    txtGrupo.clear();
                    txtGrupo.requestFocus();
                    DialogsHelper.showInfo("Classificação anterior não cadastrada.");
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar a Classificação.");
        }
    }

    /**
     * Exact match on the codigo property; any returned entity counts as existing.
     */
    private Boolean existeConta(String codigo) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getClassificacaoProdutosDAO().getVOClass());
        b.and().equal("codigo", codigo);
        Object ret = Service.executeSearchUniqueResult(b);
        return ret != null;
    }

    // Checks that the parent level of the code (groups of three digits) is already registered
    private boolean existeContaAnterior(String codigo) throws ExceptionService {
        // Needs at least six characters, which the nine-character padding in validarConta
        // supplies. For example, 001000000 is top level and passes without a query, 001002000
        // looks up 001000000, and 001002003 looks up 001002000.
        if (codigo.endsWith("000000")) {
            return true;
        }
        if (codigo.endsWith("000")) {
            String a = codigo.substring(0, 3);
            a += "000000";
            return existeConta(a);
        } else {
            String a = codigo.substring(0, 6);
            a += "000";
            return existeConta(a);
        }
    }

    @Override
    public void cloneObject() {
        DialogsHelper.showError("Operação não permitida.");
    }
}
