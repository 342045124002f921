/*
 * Edit screen for a CT-e correction-letter record (EvtCTeCartaCorrecao), built on BasePanel's
 * cycle: currentObjectToScreen fills the fields, screenToCurrentObject copies them back into
 * currentObject, isValidBeforeSave checks it, and confirmAction numbers it before the base confirm
 * runs. The chosen CT-e is held in the cte field, set by the search button or by loading a record,
 * and setCte also reloads the table of that CT-e's events with a query. Corrections are edited in
 * place in tblGrupos through a nested table model. Sending runs as a background task started from
 * the options menu, and only for a record that has an identifier.
 */
package mentor.gui.frame.transportador.eventocartacorrecaocte;

import com.touchcomp.basementor.model.vo.CondicaoUsoEvtNFe;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.GrupoCartaCorrecaoCte;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.eventocartacorrecaocte.model.EventosCTeTableModel;
import mentor.gui.frame.transportador.loteeventoscte.CartaCorrecaoEventoCTeRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The correction letter (CC-e) of an authorised CT-e: the groups, fields and values corrected
 * under the condition of use, numbered in the CT-e's sequence of letters. Saved here and sent
 * from the options menu to the authority, whose status and protocol it keeps; the events the CT-e
 * already has are listed beside it.
 */
public class EventoCartaCorrecaoCTeFrame extends BasePanel implements AfterShow, OptionMenuClass {

    private static final Logger logger = Logger.getLogger(EventoCartaCorrecaoCTeFrame.class);
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtCte = new ContatoTextField();
    private final ContatoButton btnPesquisarCte = new ContatoButton();
    private final ContatoDateTextField txtDataEvento = new ContatoDateTextField();
    private final ContatoIntegerTextField txtNumSeqEvento = new ContatoIntegerTextField();
    private final ContatoComboBox cmbCondicaoUso = new ContatoComboBox();
    private final ContatoTable tblGrupos = new ContatoTable();
    private final ContatoTable tblEventos = new ContatoTable();
    private final ContatoShortTextField txtStatus = new ContatoShortTextField();
    private final ContatoTextField txtMotivo = new ContatoTextField();
    private final ContatoTextField txtProtocolo = new ContatoTextField();
    /**
     * Kept apart from txtCte, which only shows series, number and key; screenToCurrentObject
     * writes this object into the record.
     */
    private Cte cte;
    /**
     * Next grid row for adicionar; each call uses the current value and then advances it, so rows
     * appear in the order of the calls.
     */
    private int linha;

    public EventoCartaCorrecaoCTeFrame() {
        setLayout(new GridBagLayout());
        txtCte.setColumns(50);
        txtCte.setReadOnly();
        // Read-only because confirmAction assigns the sequence number when the record has none.
        txtNumSeqEvento.setReadOnly();
        // screenToCurrentObject never copies status, reason or protocol back, so these three
        // fields are display-only.
        txtStatus.setReadOnly();
        txtMotivo.setReadOnly();
        txtMotivo.setColumns(50);
        txtProtocolo.setReadOnly();
        btnPesquisarCte.setText("Pesquisar CTe");
        // When the finder returns null, the current CT-e and its events list stay as they are.
        btnPesquisarCte.addActionListener(e -> {
            Cte c = (Cte) FinderFrame.findOne(DAOFactory.getInstance().getCteDAO());
            if (c != null) {
                setCte(c);
            }
        });
        // Starts empty; its rows are GrupoCartaCorrecaoCte objects that the nested model edits in
        // place.
        tblGrupos.setModel(new GrupoCartaCorrecaoTableModel(new ArrayList()));
        StandardColumnModel colunas = new StandardColumnModel();
        // Model indexes 0 to 3 match the cases of the nested model's getValueAt and setValueAt.
        colunas.addColumn(colunas.criaColuna(0, 20, true, "Grupo Alterado"));
        colunas.addColumn(colunas.criaColuna(1, 20, true, "Campo Alterado"));
        colunas.addColumn(colunas.criaColuna(2, 40, true, "Valor Alterado"));
        colunas.addColumn(colunas.criaColuna(3, 8, true, "Nr. Item"));
        tblGrupos.setColumnModel(colunas);
        tblEventos.setModel(new EventosCTeTableModel(new ArrayList()));
        StandardColumnModel colunasEventos = new StandardColumnModel();
        String[] titulos = {"Id. Evento", "Data Evento", "Nr. CTe", "Tomador", "Tipo Evento"};
        // Index 3 (Tomador) gets 30 as the second criaColuna argument and every other column 10;
        // for example i = 0 adds ("Id. Evento", 10).
        for (int i = 0; i < titulos.length; i++) {
            colunasEventos.addColumn(colunasEventos.criaColuna(i, i == 3 ? 30 : 10, true, titulos[i]));
        }
        tblEventos.setColumnModel(colunasEventos);
        tblEventos.setReadOnly();
        JPanel pnlCte = new JPanel();
        pnlCte.add(txtCte);
        pnlCte.add(btnPesquisarCte);
        ContatoButton btnAdicionar = new ContatoButton();
        btnAdicionar.setText("Adicionar");
        // Adds a blank correction; isValidBeforeSave refuses it until group, field and value are
        // filled.
        btnAdicionar.addActionListener(e -> tblGrupos.addRow(new GrupoCartaCorrecaoCte()));
        ContatoButton btnRemover = new ContatoButton();
        btnRemover.setText("Remover");
        btnRemover.addActionListener(e -> tblGrupos.deleteSelectedRowsFromStandardTableModel());
        JPanel pnlGrupos = new JPanel(new GridBagLayout());
        pnlGrupos.add(btnAdicionar);
        pnlGrupos.add(btnRemover);
        // These constraints apply only to the scroll pane: gridy 1 and gridwidth 2 put the table
        // in the row under the two buttons and across both of them, and fill BOTH with weightx 1
        // lets it widen with the panel.
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 1;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        JScrollPane scrollGrupos = new JScrollPane(tblGrupos);
        scrollGrupos.setPreferredSize(new Dimension(650, 100));
        pnlGrupos.add(scrollGrupos, c);
        JScrollPane scrollEventos = new JScrollPane(tblEventos);
        scrollEventos.setPreferredSize(new Dimension(650, 100));
        // The order of these calls is the order of the rows on screen, because each one takes the
        // next value of linha.
        adicionar("Identificador", txtIdentificador);
        adicionar("CTe", pnlCte);
        adicionar("Data do Evento", txtDataEvento);
        adicionar("Sequência do Evento", txtNumSeqEvento);
        adicionar("Condição de Uso", cmbCondicaoUso);
        adicionar("Correções", pnlGrupos);
        adicionar("Status", txtStatus);
        adicionar("Motivo", txtMotivo);
        adicionar("Protocolo", txtProtocolo);
        adicionar("Eventos do CTe", scrollEventos);
    }

    private void adicionar(String rotulo, Component campo) {
        Celulas.addLinha(this, rotulo, campo, linha++);
    }

    /**
     * The CT-e corrected, with the events it has.
     */
    private void setCte(Cte c) {
        cte = c;
        // For series "1" and number 25 the text starts "1/25 - ", followed by the access key; null
        // clears the field.
        txtCte.setText(c == null ? null : c.getSerie() + "/" + c.getNumero() + " - " + c.getChaveCte());
        List linhas = new ArrayList();
        // With no CT-e, or a CT-e without an identifier, no query runs and the events table gets
        // an empty list.
        if (c != null && c.getIdentificador() != null) {
            for (Object e : CoreBdUtil.getInstance().getSession().createQuery("from EventoCTe e where e.cte = :cte order by e.identificador")
                    .setParameter("cte", c).list()) {
                // Each event is wrapped with Boolean.FALSE as a second element, the row form this
                // table is given.
                linhas.add(new Object[]{e, Boolean.FALSE});
            }
        }
        tblEventos.addRows(linhas, false);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Loaded after the screen is shown; if the lookup fails, the error is logged and
            // shown, and the combo is left as it was.
            cmbCondicaoUso.setObjects(Service.simpleFindAll(DAOFactory.getInstance().getCondicaoUsoEvtNFeDAO()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as condições de uso." + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        EvtCTeCartaCorrecao vo = (EvtCTeCartaCorrecao) currentObject;
        // With no current record, nothing on the screen changes.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            setCte(vo.getCte());
            txtDataEvento.setDate(vo.getDataEvento());
            txtNumSeqEvento.setInteger(vo.getNumSeqEvento());
            cmbCondicaoUso.setSelectedItem(vo.getCondicaoUso());
            tblGrupos.addRows(vo.getGrupoCartaCorrecaoCte(), false);
            txtStatus.setShort(vo.getStatus());
            txtMotivo.setText(vo.getMotivo());
            txtProtocolo.setText(vo.getNrProtocolo());
        }
    }

    @Override
    public void clearScreen() {
        // setCte(null) after the base clear also drops the cte field and empties the events table.
        super.clearScreen();
        setCte(null);
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the current record when it is a letter, so values that are not on screen, such as
        // status, protocol and sequence number, are kept; otherwise a new record is started.
        EvtCTeCartaCorrecao vo = currentObject instanceof EvtCTeCartaCorrecao ? (EvtCTeCartaCorrecao) currentObject : new EvtCTeCartaCorrecao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCte(cte);
        // numeroNota is the CT-e number converted with intValue, for example 1234 gives 1234, or
        // null when there is no CT-e or no number.
        vo.setNumeroNota(cte != null && cte.getNumero() != null ? cte.getNumero().intValue() : null);
        vo.setDataEvento(txtDataEvento.getDate());
        vo.setCondicaoUso((CondicaoUsoEvtNFe) cmbCondicaoUso.getSelectedItem());
        // A new ArrayList, so adding or removing table rows later does not change the record's
        // list; the correction objects themselves are shared.
        vo.setGrupoCartaCorrecaoCte(new ArrayList(tblGrupos.getObjects()));
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Relies on screenToCurrentObject having run, since it reads currentObject as a letter
        // with a non-null corrections list. Checks go in order: CT-e, date, condition, at least
        // one correction, then every correction's group, field and value. Only the first missing
        // item is reported, and saving is refused.
        EvtCTeCartaCorrecao vo = (EvtCTeCartaCorrecao) currentObject;
        String erro = null;
        if (vo.getCte() == null) {
            erro = "Informe o CTe.";
        } else if (vo.getDataEvento() == null) {
            erro = "Informe a data do evento.";
        } else if (vo.getCondicaoUso() == null) {
            erro = "Informe a condição de uso.";
        } else if (vo.getGrupoCartaCorrecaoCte().isEmpty()) {
            erro = "Informe ao menos uma correção.";
        } else {
            // Any incomplete correction sets the same message; the item number is not required.
            for (GrupoCartaCorrecaoCte g : vo.getGrupoCartaCorrecaoCte()) {
                if (g.getGrupo() == null || g.getCampo() == null || g.getValor() == null) {
                    erro = "Informe o grupo, o campo e o valor de cada correção.";
                }
            }
        }
        if (erro != null) {
            DialogsHelper.showError(erro);
            return false;
        }
        return true;
    }

    /**
     * A new letter takes the next number in the sequence of the CT-e's letters.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        EvtCTeCartaCorrecao vo = (EvtCTeCartaCorrecao) currentObject;
        // A record that already has a number keeps it. Otherwise the letters stored for this CT-e
        // are counted: with two stored, this one gets 3.
        if (vo.getNumSeqEvento() == null) {
            Long n = (Long) CoreBdUtil.getInstance().getSession().createQuery("select count(e) from EvtCTeCartaCorrecao e where e.cte = :cte")
                    .setParameter("cte", vo.getCte()).uniqueResult();
            vo.setNumSeqEvento(n.intValue() + 1);
        }
        // Assigned before super.confirmAction, so the record already carries its number when the
        // base action runs.
        super.confirmAction();
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A generic DAO bound to EvtCTeCartaCorrecao, through which the base screen reads and
        // writes these records.
        return new CoreBaseDAO(EvtCTeCartaCorrecao.class);
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the CT-e search, the first thing a new letter needs.
        btnPesquisarCte.requestFocus();
    }

    @Override
    public List getOptions() {
        List op = new ArrayList();
        // Option id 1 is the only option offered, and it is the id processOption checks.
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Enviar Carta de Correção"));
        return op;
    }

    /**
     * Sends the saved letter in the background; the screen then shows the authority's answer.
     */
    @Override
    public void processOption(OptionMenu option) {
        EvtCTeCartaCorrecao vo = (EvtCTeCartaCorrecao) currentObject;
        // Checked before the option id, so an unsaved letter is refused whichever option is
        // chosen.
        if (vo == null || vo.getIdentificador() == null) {
            DialogsHelper.showError("Primeiro, pesquise ou salve uma carta de correção.");
            return;
        }
        if (option.getIdOption() == 1) {
            // The runnable gets the main body panel as its component and is handed to MainFrame to
            // run; this method returns without waiting for it.
            CartaCorrecaoEventoCTeRunnable r = new CartaCorrecaoEventoCTeRunnable(vo);
            r.setComponent(MainFrame.getInstance().getBodyScroolPanel());
            MainFrame.getInstance().registerStartMentorRunnable(r);
        }
    }

    /**
     * The corrections of the letter: group, field, value and item number, all typed.
     */
    private static class GrupoCartaCorrecaoTableModel extends StandardTableModel {

        GrupoCartaCorrecaoTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            // Column 3, the item number, is Integer and the others are String, matching the casts
            // in setValueAt.
            return columnIndex == 3 ? Integer.class : String.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Every cell is editable, including the item number.
            return true;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            GrupoCartaCorrecaoCte g = (GrupoCartaCorrecaoCte) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return g.getGrupo();
                case 1:
                    return g.getCampo();
                case 2:
                    return g.getValor();
                default:
                    // Any index above 2 reads the item number.
                    return g.getNroItem();
            }
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            // aValue is cast to the class getColumnClass gives for that column: String for 0 to 2,
            // Integer otherwise.
            GrupoCartaCorrecaoCte g = (GrupoCartaCorrecaoCte) getObject(row);
            switch (column) {
                case 0:
                    g.setGrupo((String) aValue);
                    break;
                case 1:
                    g.setCampo((String) aValue);
                    break;
                case 2:
                    g.setValor((String) aValue);
                    break;
                default:
                    g.setNroItem((Integer) aValue);
            }
        }
    }
}
