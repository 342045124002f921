/*
 * A Swing editing panel for a group record (GrupoApurLeiProdAtivos) whose table rows are
 * GrupoApurLeiProdAtivosItem objects, each wrapping one ApuracaoLeituraProdutosAtivos. The user
 * enters a date range and presses Carregar. The range is validated and sent to the service
 * operation "gerarGrupoApuracaoLeitura", and each returned record is wrapped in a new item and
 * added to the table. Selecting a row shows that item's record in the embedded
 * ApuracaoLeituraProdutosAtivosFrame. currentObjectToScreen fills the fields, table and embedded
 * list from the loaded group, and screenToCurrentObject builds a fresh group from them, linking
 * every item and record back to it.
 */
package mentor.gui.frame.locacao.apuracaoleitura;

import com.touchcomp.basementor.model.vo.ApuracaoLeituraProdutosAtivos;
import com.touchcomp.basementor.model.vo.GrupoApurLeiProdAtivos;
import com.touchcomp.basementor.model.vo.GrupoApurLeiProdAtivosItem;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.locacao.apuracaoleitura.model.ContratosApuracaoLeituraColumnModel;
import mentor.gui.frame.locacao.apuracaoleitura.model.ContratosApuracaoLeituraTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class GrupoApurLeiProdAtivosFrame extends BasePanel implements ActionListener {

    /**
     * Holds the update timestamp, which no widget shows, so it survives a load and save.
     * currentObjectToScreen sets it, screenToCurrentObject copies it into the rebuilt object, and
     * clearScreen resets it to null so a new record does not inherit the previous one's value.
     */
    private Timestamp dataAtualizacao;

    private static Logger logger = Logger.getLogger(GrupoApurLeiProdAtivosFrame.class);

    /**
     * Created at field initialisation, so it already exists when the constructor body runs. It
     * shows the record of the selected table row and also holds the group's whole list of records,
     * which screenToCurrentObject reads back.
     */
    ApuracaoLeituraProdutosAtivosFrame pnlApuracaoFrame = new ApuracaoLeituraProdutosAtivosFrame();

    public GrupoApurLeiProdAtivosFrame() {
        initComponents();
        initFields();
        // Must follow initComponents, because it replaces the placeholder table model created
        // there with the real model and column model.
        initTable();
        scrollApuracao.setViewportView(pnlApuracaoFrame);
    }

    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        pnlDataVigencia = new ContatoPanel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        btnCarregarContratosApuracao = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblContratosApuracao = new MentorTable();
        scrollApuracao = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        // Anchor 18 is GridBagConstraints.NORTHWEST; the header panel keeps identifier,
        // registration date and company in row 1 under their labels.
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The header panel sits in row 0 across columns 0 and 1, anchored at FIRST_LINE_START
        // (23). The left column below it holds description, date range, button and table.
        add(contatoPanel3, gridBagConstraints);

        pnlDataVigencia.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDataVigencia.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlDataVigencia.add(txtDataInicial, gridBagConstraints);

        contatoLabel1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlDataVigencia.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDataVigencia.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlDataVigencia, gridBagConstraints);

        add(contatoPanel1, new GridBagConstraints());

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        btnCarregarContratosApuracao.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCarregarContratosApuracao.setText("Carregar");
        btnCarregarContratosApuracao.setMinimumSize(new Dimension(97, 20));
        btnCarregarContratosApuracao.setPreferredSize(new Dimension(97, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 3, 0);
        add(btnCarregarContratosApuracao, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(380, 23));
        jScrollPane3.setPreferredSize(new Dimension(380, 402));

        // Placeholder model with four empty rows, shown only until initTable installs
        // ContratosApuracaoLeituraTableModel.
        tblContratosApuracao.setModel(new DefaultTableModel(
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
        tblContratosApuracao.setMinimumSize(new Dimension(400, 64));
        tblContratosApuracao.setPreferredSize(new Dimension(400, 64));
        jScrollPane3.setViewportView(tblContratosApuracao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // Fill 3 is VERTICAL, so together with weighty 1.0 the table's scroll pane stretches down
        // into spare height but keeps its preferred width.
        gridBagConstraints.fill = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane3, gridBagConstraints);

        // The embedded record panel spans columns 1–3 and rows 2–5 beside the left column, filling
        // BOTH (1) and taking all extra width through weightx 1.0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(scrollApuracao, gridBagConstraints);
    }

    private void initFields() {
        // The panel is its own listener, and actionPerformed dispatches by event source; only this
        // button is registered.
        btnCarregarContratosApuracao.addActionListener(this);
        pnlApuracaoFrame.putClientProperty("ACCESS", 0);
    }

    private void initTable() {
        // The real model starts with no rows; rows arrive from a loaded group or from the Carregar
        // button.
        tblContratosApuracao.setModel(new ContratosApuracaoLeituraTableModel(new ArrayList()));
        tblContratosApuracao.setColumnModel(new ContratosApuracaoLeituraColumnModel());
        tblContratosApuracao.setReadWrite();
        tblContratosApuracao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Guards the moments when the selection is cleared and no row object is selected.
                if (tblContratosApuracao.getSelectedObject() != null) {
                    // The cast holds because rows only come from getItemApuracao or from the
                    // loaded group's item list, both of which hold GrupoApurLeiProdAtivosItem
                    // objects.
                    ApuracaoLeituraProdutosAtivos apuracaoLeitura = ((GrupoApurLeiProdAtivosItem) tblContratosApuracao.getSelectedObject()).getApuracaoLeitura();
                    pnlApuracaoFrame.setCurrentObject(apuracaoLeitura);
                    pnlApuracaoFrame.currentObjectToScreen();
                }
            }
        });
    }

    @Override
    public void currentObjectToScreen() {
        // currentObject is supplied by the base panel; with null nothing on screen changes.
        GrupoApurLeiProdAtivos vo = (GrupoApurLeiProdAtivos) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Reads the company name through empresa and pessoa, so both must be set on a loaded
            // group.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            tblContratosApuracao.addRows(vo.getGrupoApurLeiProdAtivosItem(), false);
            // When the group has no record list, setList is not called and the embedded panel
            // keeps whatever list it already held.
            if (vo.getApuracaoLeituraProdutosAtivos() != null) {
                // Copied into a new ArrayList before being handed over, then first() positions the
                // embedded panel on its first record.
                pnlApuracaoFrame.setList(new ArrayList(vo.getApuracaoLeituraProdutosAtivos()));
                pnlApuracaoFrame.first();
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call instead of editing the loaded one. Identity and
        // update timestamp come back only through txtIdentificador and dataAtualizacao.
        GrupoApurLeiProdAtivos vo = new GrupoApurLeiProdAtivos();
        // Empty identifier text marks an unsaved group, so the identifier is left unset.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().length() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company is always the logged-in one; the text in txtEmpresa is only a display and is
        // never read back.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setGrupoApurLeiProdAtivosItem(getGrupoApurLeiProdAtivosItemToScreen(vo));
        vo.setApuracaoLeituraProdutosAtivos(pnlApuracaoFrame.getList());
        // Points every record from the embedded list at the new group instance, so both sides of
        // the relation reference the object being saved.
        for (ApuracaoLeituraProdutosAtivos apuracao : vo.getApuracaoLeituraProdutosAtivos()) {
            apuracao.setGrupoApuracaoProdutos(vo);
        }
        currentObject = vo;
    }

    /**
     * Sets the back-reference on each row object in place and returns the table's own object list,
     * so the saved items are the same instances shown in the table.
     */
    private List<GrupoApurLeiProdAtivosItem> getGrupoApurLeiProdAtivosItemToScreen(GrupoApurLeiProdAtivos vo) {
        for (Object item : tblContratosApuracao.getObjects()) {
            ((GrupoApurLeiProdAtivosItem) item).setGrupoApurLeiProdAtivos(vo);
        }
        return tblContratosApuracao.getObjects();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Adds no checks of its own; the date range is checked only by validarCampos before
        // loading.
        return super.isValidBeforeSave();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoApurLeiProdAtivos();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Compares the source to the button, so events from any other source are ignored.
        if (e.getSource().equals(btnCarregarContratosApuracao)) {
            adicionarListaContratosApuracao();
        }
    }

    /**
     * Validates the range, passes it to the service as request attributes "dataInicial" and
     * "dataFinal", wraps each returned record in a new item and adds those items to the table. On
     * ExceptionService the error is logged and shown, and the table is left as it was.
     */
    private void adicionarListaContratosApuracao() {
        try {
            if (validarCampos()) {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("dataInicial", txtDataInicial.getDate());
                request.setAttribute("dataFinal", txtDataFinal.getDate());
                // The service result is cast without a check; the operation is expected to return
                // a list of ApuracaoLeituraProdutosAtivos.
                List<ApuracaoLeituraProdutosAtivos> listGrupo = (List<ApuracaoLeituraProdutosAtivos>) CoreServiceFactory.getServiceApuracaoLeituraProdutosAtivos().execute(request, "gerarGrupoApuracaoLeitura");
                tblContratosApuracao.addRows(getItemApuracao(listGrupo), false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
        }
    }

    /**
     * Checks run in order: missing initial date, missing final date, then final before initial,
     * and each failure shows a message and returns false. Because before() is strict, an initial
     * and final date on the same day passes, while initial on the 10th and final on the 5th is
     * rejected.
     */
    private boolean validarCampos() {
        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial");
            txtDataInicial.requestFocus();
            return false;
        } else if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Informe a data Final!");
            txtDataFinal.requestFocus();
            return false;
        } else if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showError("Data Final não pode ser menor que a data inicial!");
            return false;
        }
        return true;
    }

    /**
     * Wraps each record in an item that has only its record set; the link to the group is set
     * later by getGrupoApurLeiProdAtivosItemToScreen. An empty input list gives an empty result
     * and adds no rows.
     */
    private List getItemApuracao(List<ApuracaoLeituraProdutosAtivos> listGrupo) {
        List aux = new ArrayList();
        for (ApuracaoLeituraProdutosAtivos apuracao : listGrupo) {
            GrupoApurLeiProdAtivosItem grupoItem = new GrupoApurLeiProdAtivosItem();
            grupoItem.setApuracaoLeitura(apuracao);
            aux.add(grupoItem);
        }
        return aux;
    }

    @Override
    public void clearScreen() {
        // Runs the base clear first, then fills in defaults for a new group: today as registration
        // date and the logged-in company's name.
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Cleared so the next save of a new group carries no update timestamp from an earlier
        // record.
        dataAtualizacao = null;
    }

    private ContatoButton btnCarregarContratosApuracao;

    private ContatoLabel contatoLabel1;

    private ContatoLabel contatoLabel2;

    private ContatoLabel contatoLabel3;

    private ContatoPanel contatoPanel1;

    private ContatoPanel contatoPanel3;

    private JScrollPane jScrollPane3;

    private ContatoLabel lblIdentificador;

    private ContatoPanel pnlDataVigencia;

    /**
     * Viewport for pnlApuracaoFrame, set once in the constructor.
     */
    private ContatoScrollPane scrollApuracao;

    /**
     * Rows are GrupoApurLeiProdAtivosItem objects; selecting one drives the embedded record panel.
     */
    private MentorTable tblContratosApuracao;

    private ContatoDateTextField txtDataCadastro;

    private ContatoDateTextField txtDataFinal;

    private ContatoDateTextField txtDataInicial;

    private ContatoTextField txtDescricao;

    private ContatoTextField txtEmpresa;

    private ContatoLongTextField txtIdentificador;
}
