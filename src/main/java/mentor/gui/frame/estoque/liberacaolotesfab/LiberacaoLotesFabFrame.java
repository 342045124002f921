/*
 * Swing form for creating a release of manufacturing lots. It takes a release date and the
 * logged-in user, lets the operator pick lots from a finder that lists only blocked lots, and
 * holds technical sheets in a specifications tab. On save, screenToCurrentObject builds a fresh
 * LiberacaoLotesFab from the screen. It stamps the date and user on every chosen lot, clears each
 * lot's blocked flag, and copies each technical sheet into every lot. The field copiasFichaLote
 * remembers those copies between calls, so a repeated build first removes the copies it added
 * before. Clone, edit and delete only show an error, so records are only created and viewed here.
 */
package mentor.gui.frame.estoque.liberacaolotesfab;

import com.touchcomp.basementor.model.vo.FichaTecnicaLibLotesFab;
import com.touchcomp.basementor.model.vo.FichaTecnicaLoteFabricacao;
import com.touchcomp.basementor.model.vo.LiberacaoLotesFab;
import com.touchcomp.basementor.model.vo.LiberacaoLotesFabLote;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.ValoresFichaLibLotesFab;
import com.touchcomp.basementor.model.vo.ValoresFichaLoteFab;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.liberacaolotesfab.model.LiberacaoLotesFabLoteFabricacaoColumnModel;
import mentor.gui.frame.estoque.liberacaolotesfab.model.LiberacaoLotesFabLoteFabricacaoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;

import org.apache.log4j.Logger;

public class LiberacaoLotesFabFrame extends BasePanel implements ActionListener {

    /**
     * Logger for this frame; nothing in the code shown writes to it.
     */
    private Logger logger = Logger.getLogger(LiberacaoLotesFabFrame.class);

    /**
     * Keeps the loaded record's update timestamp, because no screen field holds it. It is copied
     * back into each rebuilt object and reset to null when the screen is cleared.
     */
    private Timestamp dataAtualizacao;
    /**
     * Holds the exact FichaTecnicaLoteFabricacao objects that the last screenToCurrentObject added
     * to lots, so the next call can remove them by reference before adding new copies.
     */
    private List<FichaTecnicaLoteFabricacao> copiasFichaLote = new ArrayList<>();
    private final ModeloFichaTecnicaObjFrame pnlFichaTecnica;
    private ContatoButton btnPesquisar;
    private ContatoButton btnRemover;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDataLiberacao;
    private ContatoLabel lblIdentificador;
    private ContatoScrollPane pnlEspecificacoes;
    private ContatoPanel pnlLoteFabricacao;
    private ContatoPanel pnlPesquisarRemoverLoteFabricacao;
    private SearchEntityFrame pnlUsuario;
    private ContatoTable tblLoteFabricacao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataLiberacao;
    private IdentificadorTextField txtIdentificador;

    public LiberacaoLotesFabFrame() {
        // Order matters here: initComponents creates every widget that initFields and initTable
        // then configure, and pnlEspecificacoes must exist before the sheet panel is placed in it.
        initComponents();
        initFields();
        initTable();
        pnlFichaTecnica = new ModeloFichaTecnicaObjFrame();
        // Gives the sheet panel the entity classes and property names it uses to read and write
        // sheets and their values. The sheets are FichaTecnicaLibLotesFab holding
        // ValoresFichaLibLotesFab items.
        pnlFichaTecnica.configFicha(FichaTecnicaLibLotesFab.class, "modeloFichaTecnica", "identificador", "valoresFichaLibLotesFab");
        pnlFichaTecnica.configItem(ValoresFichaLibLotesFab.class, "chave", "valor", "valorObrigatorio",
                "itemModeloFichaTecnica", "fichaTecnicaLibLotesFab", "itemModFichaTecVlrPad");
        pnlEspecificacoes.setViewportView(pnlFichaTecnica);
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when there is no current object. Otherwise it fills the fields, lot table
        // and sheet panel, then moves the sheet panel to its first entry.
        LiberacaoLotesFab vo = (LiberacaoLotesFab) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualizacao();
            txtDataLiberacao.setDate(vo.getDataLiberacao());
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            tblLoteFabricacao.addRows(vo.getLiberacaoLotesFabLote(), false);
            pnlFichaTecnica.setList(vo.getFichaTecnicaLiberLotesFab());
            pnlFichaTecnica.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of editing currentObject. The identifier,
        // creation date and stored update timestamp are copied across so it still carries the
        // loaded record's values.
        LiberacaoLotesFab vo = new LiberacaoLotesFab();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setDataLiberacao(txtDataLiberacao.getDate());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setLiberacaoLotesFabLote(tblLoteFabricacao.getObjects());
        // Links each row back to this release and pushes the release date and user onto its lot.
        // It also sets loteBloqueado to 0, which takes the lot out of later searches, since the
        // finder asks only for loteBloqueado equal to 1.
        vo.getLiberacaoLotesFabLote().forEach((l) -> {
            l.setLiberacaoLotesFab(vo);
            l.getLoteFabricacao().setDataLiberacao(vo.getDataLiberacao());
            l.getLoteFabricacao().setUsuario(vo.getUsuario());
            l.getLoteFabricacao().setLoteBloqueado((short) 0);
        });
        vo.setFichaTecnicaLiberLotesFab(pnlFichaTecnica.getList());
        // Each sheet needs the back-reference to this release, just like the lot rows.
        vo.getFichaTecnicaLiberLotesFab().forEach((f) -> {
            f.setLiberacaoLotesFab(vo);
        });
        // Gives every selected lot its own copy of every release sheet. For example, 2 lots and 3
        // sheets give 6 new FichaTecnicaLoteFabricacao, each with copies of its sheet's values.
        List<FichaTecnicaLoteFabricacao> novasCopias = new ArrayList<>();
        for (LiberacaoLotesFabLote lib : vo.getLiberacaoLotesFabLote()) {
            LoteFabricacao lote = lib.getLoteFabricacao();
            // Removes only the copies this frame added on the previous call, matched with == and
            // not equals. Sheets the lot already held stay in place, and building twice does not
            // double the lot's list: the second call removes those 6 copies and adds 6 new ones.
            lote.getFichaTecnica().removeIf((x) -> copiasFichaLote.stream().anyMatch((c) -> c == x));
            for (FichaTecnicaLibLotesFab f : vo.getFichaTecnicaLiberLotesFab()) {
                FichaTecnicaLoteFabricacao ff = new FichaTecnicaLoteFabricacao();
                ff.setModeloFichaTecnica(f.getModeloFichaTecnica());
                ff.setLoteFabricacao(lote);
                for (ValoresFichaLibLotesFab v : f.getValoresFichaLibLotesFab()) {
                    ValoresFichaLoteFab vv = new ValoresFichaLoteFab();
                    vv.setChave(v.getChave());
                    vv.setFichaTecnica(ff);
                    vv.setItemModeloFichaTecnica(v.getItemModeloFichaTecnica());
                    vv.setValor(v.getValor());
                    vv.setValorObrigatorio(v.getValorObrigatorio());
                    ff.getValoresFicha().add(vv);
                }
                lote.getFichaTecnica().add(ff);
                novasCopias.add(ff);
            }
        }
        // Replaces the list so that only the copies from this call are removed next time.
        copiasFichaLote = novasCopias;
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLiberacaoLotesFab();
    }

    @Override
    public void getFirstFocus() {
        txtDataLiberacao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The parent clear does not touch dataAtualizacao, because it is a plain field. It is
        // reset here, and the date defaults to now and the user to the logged-in user.
        super.clearScreen();
        dataAtualizacao = null;
        txtDataLiberacao.setDate(new Date());
        // The user search panel is disabled in initFields, so this default can't be changed from
        // the screen.
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must have run first. Checks run in the
        // order date, user, then lots; the first failure shows a message, focuses the matching
        // widget and returns false.
        LiberacaoLotesFab vo = (LiberacaoLotesFab) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDataLiberacao());
        if (!retValue) {
            DialogsHelper.showError("Data da Liberação é obrigatório!");
            txtDataLiberacao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getUsuario());
        if (!retValue) {
            DialogsHelper.showError("Usuário é obrigatório!");
            pnlUsuario.requestFocus();
            return false;
        }

        // A release with a null or empty lot list is rejected.
        if (vo.getLiberacaoLotesFabLote() == null || vo.getLiberacaoLotesFabLote().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um Lote de Fabricação!");
            tblLoteFabricacao.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The sheet panel's afterShow runs first. After that, the frame refuses to open unless a
        // user with an identifier is logged in, since clearScreen copies that user onto the form.
        pnlFichaTecnica.afterShow();
        if (StaticObjects.getUsuario() == null || StaticObjects.getUsuario().getIdentificador() == null) {
            throw new FrameDependenceException("Entre no sistema com um usuário válido!");
        }
    }

    private void initFields() {
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setEnabled(false);
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the two buttons registered in initFields reach this listener. Events from any other
        // source are ignored.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarLoteFabricacao();
        } else if (e.getSource().equals(btnRemover)) {
            removerLoteFabricacao();
        }
    }

    private void pesquisarLoteFabricacao() {
        // Opens the finder on lots with loteBloqueado equal to 1, so only blocked lots can be
        // chosen. Lots released earlier are unblocked and no longer listed.
        List<LoteFabricacao> listLoteFabricacao = FinderFrame.find(CoreDAOFactory.getInstance().getDAOLoteFabricacao(),
                Arrays.asList(new BaseFilter[]{
                    new BaseFilter("loteBloqueado", BaseEnumCriteria.EQUAL, (short) 1)
                }));

        List<LiberacaoLotesFabLote> listLiberacaoLotesFabLote = new ArrayList<>();
        // Skips lots already shown in the table, compared with LoteFabricacao.equals. An empty
        // finder result adds no rows.
        for (LoteFabricacao l : listLoteFabricacao) {
            if (existeTabelaLoteFabricacao(l)) {
                LiberacaoLotesFabLote vo = new LiberacaoLotesFabLote();
                vo.setLoteFabricacao(l);
                listLiberacaoLotesFabLote.add(vo);
            }
        }
        tblLoteFabricacao.addRows(listLiberacaoLotesFabLote, true);
    }

    // Returns true when the lot is not yet in the table
    private boolean existeTabelaLoteFabricacao(LoteFabricacao l) {
        for (LiberacaoLotesFabLote vo : (List<LiberacaoLotesFabLote>) tblLoteFabricacao.getObjects()) {
            if (vo.getLoteFabricacao().equals(l)) {
                return false;
            }
        }
        return true;
    }

    private void initTable() {
        // Replaces the placeholder model that initComponents installs with the model and column
        // model for the release rows. This must run after initComponents.
        tblLoteFabricacao.setModel(new LiberacaoLotesFabLoteFabricacaoTableModel(new ArrayList<>()));
        tblLoteFabricacao.setColumnModel(new LiberacaoLotesFabLoteFabricacaoColumnModel());
        tblLoteFabricacao.setReadWrite();
    }

    private void removerLoteFabricacao() {
        // Only removes the selected rows from the table. The lots change when
        // screenToCurrentObject next runs over the remaining rows.
        tblLoteFabricacao.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void cloneObject() throws Exception {
        // Cloning is refused with an error message.
        DialogsHelper.showError("Operação não permitida!");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deleting is refused as well, so a saved release can't be removed from this form.
        DialogsHelper.showError("Operação não permitida!");
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing is refused, so a saved release can only be viewed here.
        DialogsHelper.showError("Operação não permitida!");
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        lblDataLiberacao = new ContatoLabel();
        txtDataLiberacao = new ContatoDateTextField();
        pnlUsuario = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlLoteFabricacao = new ContatoPanel();
        pnlPesquisarRemoverLoteFabricacao = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblLoteFabricacao = new ContatoTable();
        pnlEspecificacoes = new ContatoScrollPane();

        // Uses a grid with identifier and creation date in rows 0–1, release date in rows 2–3,
        // user in row 4 and the tab pane in row 5.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 150-pixel left inset puts the creation date field to the right of the identifier in
        // column 1.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        lblDataLiberacao.setText("Data da Liberação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataLiberacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataLiberacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        // The find and delete icons come from the shared image provider.
        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPesquisarRemoverLoteFabricacao.add(btnPesquisar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        // Setting the minimum, preferred and maximum size to the same value keeps the remove
        // button at 101 by 25 pixels.
        btnRemover.setMaximumSize(new Dimension(101, 25));
        btnRemover.setMinimumSize(new Dimension(101, 25));
        btnRemover.setPreferredSize(new Dimension(101, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPesquisarRemoverLoteFabricacao.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlLoteFabricacao.add(pnlPesquisarRemoverLoteFabricacao, gridBagConstraints);

        // This four-column placeholder model is replaced by initTable right after construction.
        tblLoteFabricacao.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblLoteFabricacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlLoteFabricacao.add(jScrollPane1, gridBagConstraints);

        // The first tab holds the lot search and table, and the second holds the scroll pane that
        // the constructor fills with the sheet panel.
        contatoTabbedPane1.addTab("Lote de Fabricação", pnlLoteFabricacao);
        contatoTabbedPane1.addTab("Especificações", pnlEspecificacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        // Both weights are 1.0 with fill BOTH, so the tab pane takes all the extra space when the
        // frame is resized.
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents


}
