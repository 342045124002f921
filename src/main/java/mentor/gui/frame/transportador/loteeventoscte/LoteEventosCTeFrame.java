/*
 * Screen for a persisted LoteEventosCTe. The user adds CT-e events picked in a finder, removes
 * selected rows, saves, and then sends the lot from the options menu. Saving copies the identifier
 * and the table's events into the lot, and fills the company with the logged one only when the lot
 * has none. Sending needs a lot with an identifier and starts one background runnable per event,
 * chosen by the event's type.
 */
package mentor.gui.frame.transportador.loteeventoscte;

import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.LoteEventosCTe;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.loteeventoscte.model.LoteEventosCTeColumnModel;
import mentor.gui.frame.transportador.loteeventoscte.model.LoteEventosCTeTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * A lot of CT-e events (correction letters and cancellations) of the logged company, sent
 * together from the options menu: each event goes to the authority in its own task, which keeps
 * its status, reason and protocol.
 */
public class LoteEventosCTeFrame extends BasePanel implements OptionMenuClass {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTable tblEventos = new ContatoTable();

    public LoteEventosCTeFrame() {
        setLayout(new GridBagLayout());
        tblEventos.setModel(new LoteEventosCTeTableModel(new ArrayList()));
        tblEventos.setColumnModel(new LoteEventosCTeColumnModel());
        ContatoButton btnAdicionar = new ContatoButton();
        btnAdicionar.setText("Adicionar Eventos");
        btnAdicionar.addActionListener(e -> {
            // A null result from the finder adds nothing, and events the table already contains
            // are skipped, so an event is not listed twice.
            List escolhidos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOEventoCTe());
            if (escolhidos != null) {
                for (Object o : escolhidos) {
                    if (!tblEventos.getObjects().contains(o)) {
                        tblEventos.addRow(o);
                    }
                }
            }
        });
        ContatoButton btnRemover = new ContatoButton();
        btnRemover.setText("Remover Eventos");
        btnRemover.addActionListener(e -> tblEventos.deleteSelectedRowsFromStandardTableModel());
        JPanel pnlBotoes = new JPanel();
        pnlBotoes.add(btnAdicionar);
        pnlBotoes.add(btnRemover);
        JScrollPane scroll = new JScrollPane(tblEventos);
        scroll.setPreferredSize(new Dimension(700, 250));
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Identificador");
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(lbl, c);
        c.gridy = 1;
        add(txtIdentificador, c);
        c.gridy = 2;
        add(pnlBotoes, c);
        c.gridy = 3;
        // Only the table gets fill and weights, so resizing the screen grows the event list while
        // the label, field and buttons stay stacked at the top left.
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(scroll, c);
    }

    @Override
    public void currentObjectToScreen() {
        LoteEventosCTe vo = (LoteEventosCTe) currentObject;
        // A null current object leaves the screen as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            tblEventos.addRows(vo.getEventos(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The loaded lot is reused so fields the screen does not show, such as the company,
        // survive the edit; a new lot is made only when none is loaded.
        LoteEventosCTe vo = currentObject instanceof LoteEventosCTe ? (LoteEventosCTe) currentObject : new LoteEventosCTe();
        vo.setIdentificador(txtIdentificador.getLong());
        // The company is set only on lots that have none, so a saved lot keeps its own company.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // A copy of the table's list, so later table edits do not reach the lot's event list until
        // the next save.
        vo.setEventos(new ArrayList(tblEventos.getObjects()));
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Casts the current object and reads its events directly, so it needs a LoteEventosCTe
        // with a non-null event list, such as the one screenToCurrentObject produces.
        if (((LoteEventosCTe) currentObject).getEventos().isEmpty()) {
            DialogsHelper.showError("O lote não possui eventos.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Each call builds a new CoreBaseDAO for the LoteEventosCTe class.
        return new CoreBaseDAO(LoteEventosCTe.class);
    }

    @Override
    public void getFirstFocus() {
        tblEventos.requestFocus();
    }

    @Override
    public List getOptions() {
        List op = new ArrayList();
        // Id 1 is the only option and the one processOption checks for.
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Enviar Eventos"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        LoteEventosCTe lote = (LoteEventosCTe) currentObject;
        // An unsaved lot has no identifier, so sending is refused until the lot is saved or
        // loaded.
        if (lote == null || lote.getIdentificador() == null) {
            DialogsHelper.showError("Primeiro, pesquise ou salve um lote.");
            return;
        }
        if (option.getIdOption() == 1) {
            // Each event gets its own runnable registered with the main frame; an event that is
            // neither a correction letter nor a cancellation is skipped without a message.
            for (EventoCTe e : lote.getEventos()) {
                if (e instanceof EvtCTeCartaCorrecao) {
                    MainFrame.getInstance().registerStartMentorRunnable(new CartaCorrecaoEventoCTeRunnable((EvtCTeCartaCorrecao) e));
                } else if (e instanceof EvtCTeCancelamento) {
                    MainFrame.getInstance().registerStartMentorRunnable(new CancelamentoEventoCTeRunnable((EvtCTeCancelamento) e));
                }
            }
        }
    }
}
