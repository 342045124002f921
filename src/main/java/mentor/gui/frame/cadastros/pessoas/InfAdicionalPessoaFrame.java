/*
 * Edits the additional information kept for a person: an identifier, the linked person, a creation
 * date, a list of information sheets and a list of images, shown in two tabs.
 * currentObjectToScreen fills the person search field and both sub-panels from a loaded record.
 * screenToCurrentObject builds a new record from the screen and points every sheet, sheet item and
 * image back at that new parent before it is saved. The update timestamp has no widget, so a field
 * carries it from the loaded record to the rebuilt one. setInfAdicionalPessoa opens the screen for
 * a given person: it loads that person's record if one exists, otherwise it only preselects the
 * person.
 */
package mentor.gui.frame.cadastros.pessoas;

import com.touchcomp.basementor.model.vo.InfAdicionalPesImg;
import com.touchcomp.basementor.model.vo.InfAdicionalPesInf;
import com.touchcomp.basementor.model.vo.InfAdicionalPessoa;
import com.touchcomp.basementor.model.vo.ItemInfAdicionalPesInf;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class InfAdicionalPessoaFrame extends BasePanel {

    /**
     * Holds the loaded record's update timestamp between currentObjectToScreen and
     * screenToCurrentObject; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ModeloFichaTecnicaObjFrame pnlEspecificacoes;
    private InfAdicionalPesImgFrame pnlImagem;
    private final static Logger logger = Logger.getLogger(InfAdicionalPessoaFrame.class);
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel lblIdentificador;
    private ContatoScrollPane pnlImagens;
    private SearchEntityFrame pnlPessoa;
    private ContatoScrollPane scrollEspecificacoes;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdentificador;

    /**
     * initComponents must run first, because every later step uses the scroll panes, search panel
     * and date field it creates.
     */
    public InfAdicionalPessoaFrame() {
        initComponents();
        pnlImagem = new InfAdicionalPesImgFrame();
        pnlImagens.setViewportView(pnlImagem);
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlPessoa.setCurrentState(2);
        txtDataCadastro.setReadOnly();

        pnlEspecificacoes = new ModeloFichaTecnicaObjFrame();
        // These string arguments are property names handed to the generic sheet panel so that it
        // edits InfAdicionalPesInf sheets and their ItemInfAdicionalPesInf items; renaming a model
        // property means updating the matching string here.
        pnlEspecificacoes.configFicha(InfAdicionalPesInf.class, "modeloFicha", "identificador", "itemInfAdicionalPesInf");
        pnlEspecificacoes.configItem(ItemInfAdicionalPesInf.class, "chave", "valor", "valorObrigatorio", "itensModeloFichaTecnica", "infAdicionalPesInf", "vlrPadraoSelecionado");
        scrollEspecificacoes.setViewportView(pnlEspecificacoes);
    }

    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        scrollEspecificacoes = new ContatoScrollPane();
        pnlImagens = new ContatoScrollPane();
        pnlPessoa = new SearchEntityFrame();
        txtDataCadastro = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoTabbedPane1.addTab("Informações", scrollEspecificacoes);
        contatoTabbedPane1.addTab("Imagens", pnlImagens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 160-pixel left inset puts the creation date to the right of the identifier in the
        // same grid row.
        gridBagConstraints.insets = new Insets(0, 160, 0, 0);
        add(txtDataCadastro, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (currentObject != null) {
            InfAdicionalPessoa vo = (InfAdicionalPessoa) currentObject;
            // The identifier is written only when present, so a record not yet saved leaves the
            // field as it was.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            pnlPessoa.setCurrentObject(vo.getPessoa());
            pnlPessoa.currentObjectToScreen();
            pnlEspecificacoes.setList(vo.getInfAdicionalPesInf());
            pnlEspecificacoes.first();

            pnlImagem.setList(vo.getInfAdicionalPesImg());
            pnlImagem.first();
            // Kept in a field because no widget shows it; screenToCurrentObject copies it back.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setDate(vo.getDataCadastro());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object replaces currentObject on each call; the identifier is copied only when
        // it is positive, so an empty or zero field leaves it null.
        InfAdicionalPessoa vo = new InfAdicionalPessoa();
        if ((txtIdentificador.getLong() != null)
                && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        // The child lists come from the sub-panels and are re-linked to this new vo, because the
        // loaded parent they pointed to is being replaced.
        vo.setInfAdicionalPesInf(atualizarInfAdicionalPesInf(vo));
        vo.setInfAdicionalPesImg(atualizarInfAdicionalPesImg(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());

        currentObject = vo;
    }

    /**
     * Sets the parent of every sheet in the panel's list to vo and the parent of every item to its
     * sheet, then returns the panel's list; for example, two sheets with three items each give 2
     * sheet updates and 6 item updates, and an empty list is returned unchanged.
     */
    private List<InfAdicionalPesInf> atualizarInfAdicionalPesInf(InfAdicionalPessoa vo) {
        for (Object o : pnlEspecificacoes.getList()) {
            InfAdicionalPesInf f = (InfAdicionalPesInf) o;
            f.setInfAdicionalPessoa(vo);
            for (Object ob : f.getItemInfAdicionalPesInf()) {
                ItemInfAdicionalPesInf i = (ItemInfAdicionalPesInf) ob;
                i.setInfAdicionalPesInf(f);
            }
        }
        return pnlEspecificacoes.getList();
    }

    /**
     * Sets vo as the parent of every image in the image panel's list and returns that list; an
     * empty list passes through untouched.
     */
    private List<InfAdicionalPesImg> atualizarInfAdicionalPesImg(InfAdicionalPessoa vo) {
        for (Object o : pnlImagem.getList()) {
            InfAdicionalPesImg f = (InfAdicionalPesImg) o;
            f.setInfAdicionalPessoa(vo);
        }
        return pnlImagem.getList();
    }

    /**
     * Besides the base reset, drops the held update timestamp, empties the image panel and puts
     * the current date in the read-only creation field, so a new record defaults to now.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        pnlImagem.clearScreen();

        txtDataCadastro.setDate(new Date());
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOInfAdicionalPessoa();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();

    }

    /**
     * A save that breaks the unique constraint named UNQ1_INF_ADICIONAL_PESSOA is reported with a
     * readable message saying each person may have only one record; any other ExceptionService is
     * rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_INF_ADICIONAL_PESSOA")) {
                throw new ExceptionService("Só pode haver uma Pessoa cadastrado para cada Informações Adicionais Pessoa!");
            }
            throw ex;
        }
    }

    /**
     * Also cancels pending edits in the sheet panel, which the base cancel does not reach.
     */
    @Override
    public void cancelAction() {
        super.cancelAction();
        pnlEspecificacoes.cancelAction();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        InfAdicionalPessoa vo = (InfAdicionalPessoa) currentObject;
        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Campo Pessoa é obrigatório!");
            pnlPessoa.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Runs the sheet panel's own afterShow as well, so that panel's FrameDependenceException
     * passes on to the caller.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pnlEspecificacoes.afterShow();
    }

    /**
     * An existing record is loaded and shown in full; when none is found, or the search fails,
     * only the person is preselected for a new record.
     */
    public void setInfAdicionalPessoa(Pessoa pessoa) {
        InfAdicionalPessoa infAdicional = (InfAdicionalPessoa) findInfAdicionalPessoa(pessoa);
        if (infAdicional != null) {
            currentObject = infAdicional;
            currentObjectToScreen();
        } else {
            pnlPessoa.setAndShowCurrentObject(pessoa);
        }
    }

    /**
     * Searches the DAO's model class for records whose pessoa equals the argument and expects one
     * result; a service error is logged and turned into null, so the caller treats it as no
     * record.
     */
    private InfAdicionalPessoa findInfAdicionalPessoa(Pessoa pessoa) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOInfAdicionalPessoa().getVOClass());
            b.and().equal("pessoa", pessoa);
            Object ret = Service.executeSearchUniqueResult(b);
           return  (InfAdicionalPessoa) ret;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            return null;
        }
    }
}
