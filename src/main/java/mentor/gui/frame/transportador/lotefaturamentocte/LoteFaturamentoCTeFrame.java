/*
 * Screen for a billing lot of CT-e. It has header fields (identifier, emission date, read-only
 * status, sent flag and reason) above a table of Cte documents that the user adds through a finder
 * and removes by selection. screenToCurrentObject builds the lot from the screen,
 * isValidBeforeSave checks the date, the documents and the version, and confirmAction saves
 * through ServiceLoteFaturamentoCte, replacing the current object with the result. Sending a lot
 * that has an identifier runs SendLotesFatCTeRunnable in the background, and deleting is always
 * refused.
 */
package mentor.gui.frame.transportador.lotefaturamentocte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.cte.model.CteColumnModel;
import mentor.gui.frame.transportador.cte.model.CteTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.impl.lotefaturamentocte.ServiceLoteFaturamentoCte;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Billing lot of CT-e: the transport documents sent together to the authority, with the status,
 * reason and receipt it returns. A saved lot is sent from the options menu.
 */
public class LoteFaturamentoCTeFrame extends BasePanel implements OptionMenuClass {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoShortTextField txtStatusLote = new ContatoShortTextField();
    private final ContatoCheckBox chkEnviadoReceita = new ContatoCheckBox();
    private final ContatoTextArea txtMotivo = new ContatoTextArea();
    private final ContatoTable tblCtes = new ContatoTable();
    private final ContatoButton btnAdicionarCte = new ContatoButton();
    private final ContatoButton btnRemoverCte = new ContatoButton();

    public LoteFaturamentoCTeFrame() {
        setLayout(new GridBagLayout());
        tblCtes.setModel(new CteTableModel(new ArrayList()));
        tblCtes.setColumnModel(new CteColumnModel());
        btnAdicionarCte.setText("Adicionar CTe");
        btnAdicionarCte.addActionListener(e -> adicionarCtes());
        btnRemoverCte.setText("Remover CTe");
        btnRemoverCte.addActionListener(e -> tblCtes.deleteSelectedRowsFromStandardTableModel());
        JPanel pnlBotoes = new JPanel();
        pnlBotoes.add(btnAdicionarCte);
        pnlBotoes.add(btnRemoverCte);
        // Status and the sent flag are only shown and are never read back into the lot; the reason
        // is read-only too, but screenToCurrentObject copies its text back.
        txtStatusLote.setReadOnly();
        chkEnviadoReceita.setReadOnly();
        chkEnviadoReceita.setText("Enviado à Receita");
        txtMotivo.setReadOnly();
        txtMotivo.setRows(3);
        txtMotivo.setLineWrap(true);
        JScrollPane scrollMotivo = new JScrollPane(txtMotivo);
        scrollMotivo.setPreferredSize(new Dimension(500, 60));
        JScrollPane scrollCtes = new JScrollPane(tblCtes);
        scrollCtes.setPreferredSize(new Dimension(700, 250));
        // Header fields use label row 0 and field row 1 in columns 0 to 3; the reason, the buttons
        // and the table start on rows 2, 4 and 6, each with its field on the row below.
        addField("Identificador", txtIdentificador, 0, 0, 0.0);
        addField("Data Emissão", txtDataEmissao, 1, 0, 0.0);
        addField("Status", txtStatusLote, 2, 0, 0.0);
        addField("", chkEnviadoReceita, 3, 0, 0.0);
        addField("Motivo", scrollMotivo, 0, 2, 0.0);
        addField("", pnlBotoes, 0, 4, 0.0);
        addField("Conhecimentos do Lote", scrollCtes, 0, 6, 1.0);
    }

    /**
     * The CT-es picked in the finder join the lot, each once.
     */
    private void adicionarCtes() {
        List escolhidos = FinderFrame.find(DAOFactory.getInstance().getCteDAO());
        // A null result from the finder adds nothing.
        if (escolhidos != null) {
            for (Object o : escolhidos) {
                if (!tblCtes.getObjects().contains(o)) {
                    tblCtes.addRow(o);
                }
            }
        }
    }

    /**
     * Puts the label at (col, row) and the field at (col, row + 1). On row 0 a field keeps its
     * natural size in one cell, and only column 3 takes spare width. On later rows a field spans
     * four columns and fills its area. For example, addField("Motivo", scrollMotivo, 0, 2, 0.0)
     * places the label at (0, 2) and the reason at (0, 3) across columns 0 to 3. Of the calls
     * here, only the CT-e table passes weighty 1.0, so it takes the spare height.
     */
    private void addField(String label, Component field, int col, int row, double weighty) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = col;
        c.gridy = row;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(lbl, c);
        // A new constraints object, so the label's insets do not carry over to the field.
        c = new GridBagConstraints();
        c.gridx = col;
        c.gridy = row + 1;
        c.gridwidth = row > 0 ? 4 : 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = row > 0 ? GridBagConstraints.BOTH : GridBagConstraints.NONE;
        c.weightx = col == 3 || row > 0 ? 1.0 : 0.0;
        c.weighty = weighty;
        c.insets = new Insets(0, 5, 0, 5);
        add(field, c);
    }

    @Override
    public void currentObjectToScreen() {
        LoteFaturamentoCTe vo = (LoteFaturamentoCTe) currentObject;
        // A null current object leaves the screen unchanged.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtStatusLote.setShort(vo.getStatusLote());
            chkEnviadoReceita.setSelectedFlag(vo.getEnviadoReceita());
            txtMotivo.setText(vo.getMotivo());
            tblCtes.addRows(vo.getCtes(), false);
        }
    }

    /**
     * The lot keeps what the authority wrote on it (sent flag, status, reason, receipt) and takes
     * its CT-e version and emission period from its first document. Each document points back at
     * the lot, which is the side that stores the link.
     */
    @Override
    public void screenToCurrentObject() {
        LoteFaturamentoCTe vo = currentObject instanceof LoteFaturamentoCTe ? (LoteFaturamentoCTe) currentObject : new LoteFaturamentoCTe();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataEmissao(txtDataEmissao.getDate());
        // A new lot starts as not sent, and a flag the lot already has is kept.
        if (vo.getEnviadoReceita() == null) {
            vo.setEnviadoReceita((short) 0);
        }
        vo.setMotivo(txtMotivo.getText());
        List<Cte> ctes = new ArrayList<Cte>(tblCtes.getObjects());
        for (Cte cte : ctes) {
            cte.setLoteFaturamentoCTe(vo);
        }
        vo.setCtes(ctes);
        // An empty table leaves the version and the period as they were; isValidBeforeSave rejects
        // an empty lot before it looks at the version. Only the first Cte is read, so its version
        // and period stand for the whole lot.
        if (!ctes.isEmpty()) {
            vo.setVersaoCTe(ctes.get(0).getVersaoCte());
            vo.setPeriodoEmissaoCte(ctes.get(0).getPeriodoEmissaoCte());
        }
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        LoteFaturamentoCTe vo = (LoteFaturamentoCTe) currentObject;
        // Checks run in order, date, documents, then version, and stop at the first failure; only
        // the date check moves focus.
        if (vo.getDataEmissao() == null) {
            DialogsHelper.showError("Informe a data de emissão do lote.");
            txtDataEmissao.requestFocus();
            return false;
        }
        if (vo.getCtes() == null || vo.getCtes().isEmpty()) {
            DialogsHelper.showError("O lote não possui conhecimentos.");
            return false;
        }
        // The version comes from the first Cte, so a lot whose first document has no version
        // cannot be saved.
        if (vo.getVersaoCTe() == null) {
            DialogsHelper.showError("Os conhecimentos do lote não possuem a versão do CTe.");
            return false;
        }
        return true;
    }

    /**
     * The lot and its CT-es are saved together, the new ones numbered.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("lote", currentObject);
        // The object the service returns replaces the current object, so later actions such as
        // sending work on the saved lot.
        currentObject = ServiceFactory.getServiceLoteFaturamentoCte().execute(r, ServiceLoteFaturamentoCte.SALVAR_LOTE_FATURAMENTO_CTE);
    }

    /**
     * Sends the lot in the background; the component given (this screen) is refreshed with the
     * lot the authority answered, and is locked meanwhile with LOCK_SCREEN.
     */
    public void enviarLote(LoteFaturamentoCTe lote, int stateScreen, JComponent comp) {
        SendLotesFatCTeRunnable s = new SendLotesFatCTeRunnable(lote, SendLotesFatCTeRunnable.ENVIAR_LOTE_NORMAL, comp);
        // Two components are involved: comp goes to the constructor, and the main frame's body
        // scroll panel is set as the runnable's component.
        s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        s.setStateScreen(stateScreen);
        // Nothing is sent until the main frame starts the registered runnable.
        MainFrame.getInstance().registerStartMentorRunnable(s);
    }

    /**
     * A lot's documents go with it, so it is never deleted here.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getLoteFaturamentoCTeDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    @Override
    public List getOptions() {
        List op = new ArrayList();
        // Id 1 is the only option and the one processOption checks for.
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Enviar Lote"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) currentObject;
        // A lot not yet saved has no identifier, so sending is refused until it is saved or
        // loaded.
        if (lote == null || lote.getIdentificador() == null) {
            DialogsHelper.showError("Primeiro, pesquise ou salve um lote.");
            return;
        }
        if (option.getIdOption() == 1) {
            enviarLote(lote, SendLotesFatCTeRunnable.LOCK_SCREEN, this);
        }
    }

}
