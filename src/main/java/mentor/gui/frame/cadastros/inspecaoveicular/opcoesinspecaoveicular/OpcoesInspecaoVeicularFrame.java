/*
 * Binds a Swing form to one OpcoesInspecaoVeicular record: currentObjectToScreen copies its text
 * fields, flag and four child lists onto the screen, and screenToCurrentObject writes them back
 * into the loaded record or a new one. Each field and list takes the next grid row, in the order
 * the constructor adds it through adicionar. Every list gets the same Adicionar and Remover
 * buttons from adicionarLista, where a supplier builds each new row, either blank or tied to an
 * inspection type chosen in a search.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular;

import com.touchcomp.basementor.model.vo.NumeroOsPorTipoInspecao;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoTipoInspecaoContNumeracao;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicular;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicularVencimentos;
import com.touchcomp.basementor.model.vo.OpcoesRelatorioInspecaoVeicular;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.function.Supplier;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model.NumeroInicialOsColumnModel;
import mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model.NumeroInicialOsTableModel;
import mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model.OpcoesInspecaoVeicularVencimentosColumnModel;
import mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model.OpcoesInspecaoVeicularVencimentosTableModel;
import mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model.OpcoesRelatorioInspecaoVeicularColumnModel;
import mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model.OpcoesRelatorioInspecaoVeicularTableModel;
import mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model.TipoInspecaoContNumeracaoColumnModel;
import mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model.TipoInspecaoContNumeracaoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The vehicle inspection options of the logged company: the numbers of the inspection body (OIAPP,
 * OIVA), of its licence (LI) and of the decontaminator that the CIPP, CIV and decontamination
 * record, the report process and revision of each menu node, the expirations by year of each
 * inspection type, the first order number of each type and the numbering control of each type.
 */
public class OpcoesInspecaoVeicularFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtNrOIAPP = new ContatoTextField();
    private final ContatoTextField txtNrLI = new ContatoTextField();
    private final ContatoTextField txtNrOIVA = new ContatoTextField();
    private final ContatoTextField txtNrDescontaminador = new ContatoTextField();
    private final ContatoCheckBox chcInformarNumRPSManual = new ContatoCheckBox();
    private final ContatoTable tblRelatorios = new ContatoTable();
    private final ContatoTable tblVencimentos = new ContatoTable();
    private final ContatoTable tblNumeroInicialOs = new ContatoTable();
    private final ContatoTable tblContNumeracao = new ContatoTable();
    /**
     * Next free grid row; adicionar uses it and then advances it, so the order of the calls in the
     * constructor is the order of the rows on screen.
     */
    private int linha;

    public OpcoesInspecaoVeicularFrame() {
        setLayout(new GridBagLayout());
        // Each table starts on an empty list with its matching column model; rows come only from
        // currentObjectToScreen or the Adicionar buttons.
        tblRelatorios.setModel(new OpcoesRelatorioInspecaoVeicularTableModel(new ArrayList()));
        tblRelatorios.setColumnModel(new OpcoesRelatorioInspecaoVeicularColumnModel());
        tblVencimentos.setModel(new OpcoesInspecaoVeicularVencimentosTableModel(new ArrayList()));
        tblVencimentos.setColumnModel(new OpcoesInspecaoVeicularVencimentosColumnModel());
        tblNumeroInicialOs.setModel(new NumeroInicialOsTableModel(new ArrayList()));
        tblNumeroInicialOs.setColumnModel(new NumeroInicialOsColumnModel());
        tblContNumeracao.setModel(new TipoInspecaoContNumeracaoTableModel(new ArrayList()));
        tblContNumeracao.setColumnModel(new TipoInspecaoContNumeracaoColumnModel());
        chcInformarNumRPSManual.setText("Informar o número do RPS manualmente");
        adicionar("Identificador", txtIdentificador);
        adicionar("Nr. OIAPP", txtNrOIAPP);
        adicionar("Nr. LI", txtNrLI);
        adicionar("Nr. OIVA", txtNrOIVA);
        adicionar("Nr. Descontaminador", txtNrDescontaminador);
        // The checkbox carries its own text, so its row gets an empty label.
        adicionar("", chcInformarNumRPSManual);
        // Report rows start blank, with no search.
        adicionarLista("Processo e revisão dos relatórios", tblRelatorios, OpcoesRelatorioInspecaoVeicular::new);
        // A search picks one inspection type; when it gives null, the supplier returns null and
        // adicionarLista adds no row.
        adicionarLista("Vencimentos por tipo de inspeção", tblVencimentos, () -> {
            TipoInspecao t = (TipoInspecao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTipoInspecao());
            if (t == null) {
                return null;
            }
            OpcoesInspecaoVeicularVencimentos v = new OpcoesInspecaoVeicularVencimentos();
            v.setTipoInspecao(t);
            return v;
        });
        // Same search as for the expirations; the chosen type becomes the type of a new
        // first-number row.
        adicionarLista("Número inicial das OS por tipo de inspeção", tblNumeroInicialOs, () -> {
            TipoInspecao t = (TipoInspecao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTipoInspecao());
            if (t == null) {
                return null;
            }
            NumeroOsPorTipoInspecao n = new NumeroOsPorTipoInspecao();
            n.setTipoInspecao(t);
            return n;
        });
        // Numbering control rows start blank, with no search.
        adicionarLista("Controle de numeração por tipo de inspeção", tblContNumeracao, OpcoesInspecaoTipoInspecaoContNumeracao::new);
    }

    private void adicionar(String rotulo, Component campo) {
        // Places the label and field on row linha, then moves linha on by one.
        Celulas.addLinha(this, rotulo, campo, linha++);
    }

    /**
     * A list with its Adicionar (a row made by the given supplier, none when it gives none) and
     * Remover buttons.
     */
    private void adicionarLista(String rotulo, ContatoTable tabela, Supplier<Object> novo) {
        ContatoButton btnAdicionar = new ContatoButton();
        btnAdicionar.setText("Adicionar");
        btnAdicionar.addActionListener(e -> {
            // The supplier runs on each click; a null result, as from a search with nothing
            // chosen, adds nothing.
            Object o = novo.get();
            if (o != null) {
                tabela.addRow(o);
            }
        });
        ContatoButton btnRemover = new ContatoButton();
        btnRemover.setText("Remover");
        btnRemover.addActionListener(e -> tabela.deleteSelectedRowsFromStandardTableModel());
        JScrollPane scroll = new JScrollPane(tabela);
        // Fixes the preferred size of the scrolled table at 650 by 100 pixels, whatever the number
        // of rows.
        scroll.setPreferredSize(new Dimension(650, 100));
        JPanel painel = new JPanel(new GridBagLayout());
        // With default constraints the two buttons sit side by side on the first grid row; the
        // table goes on row 1, spanning both button columns and stretching to the panel's width.
        painel.add(btnAdicionar);
        painel.add(btnRemover);
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 1;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        painel.add(scroll, c);
        adicionar(rotulo, painel);
    }

    @Override
    public void currentObjectToScreen() {
        OpcoesInspecaoVeicular vo = (OpcoesInspecaoVeicular) currentObject;
        // With no current object the screen is left as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNrOIAPP.setText(vo.getNrOIAPP());
            txtNrLI.setText(vo.getNrLI());
            txtNrOIVA.setText(vo.getNrOIVA());
            txtNrDescontaminador.setText(vo.getNrDescontaminador());
            chcInformarNumRPSManual.setSelectedFlag(vo.getInformarNumRPSManual());
            tblRelatorios.addRows(vo.getOpcoesRelatorioInspecaoVeicular(), false);
            tblVencimentos.addRows(vo.getVencimentos(), false);
            tblNumeroInicialOs.addRows(vo.getNumerosIniciaisOs(), false);
            tblContNumeracao.addRows(vo.getTiposInspecaoContNumeracao(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Updating the loaded record keeps any state this form does not show; a fresh one is made
        // only when there is none.
        OpcoesInspecaoVeicular vo = currentObject instanceof OpcoesInspecaoVeicular ? (OpcoesInspecaoVeicular) currentObject : new OpcoesInspecaoVeicular();
        vo.setIdentificador(txtIdentificador.getLong());
        // The company is set once, from the logged company, and kept on later saves.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setNrOIAPP(txtNrOIAPP.getText());
        vo.setNrLI(txtNrLI.getText());
        vo.setNrOIVA(txtNrOIVA.getText());
        vo.setNrDescontaminador(txtNrDescontaminador.getText());
        vo.setInformarNumRPSManual(chcInformarNumRPSManual.isSelectedFlag());
        // Each child list is a new ArrayList holding the table's current row objects, so the
        // record's list is a separate list from the one the table works on.
        vo.setOpcoesRelatorioInspecaoVeicular(new ArrayList(tblRelatorios.getObjects()));
        vo.setVencimentos(new ArrayList(tblVencimentos.getObjects()));
        vo.setNumerosIniciaisOs(new ArrayList(tblNumeroInicialOs.getObjects()));
        vo.setTiposInspecaoContNumeracao(new ArrayList(tblContNumeracao.getObjects()));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOpcoesInspecaoVeicular();
    }

    @Override
    public void getFirstFocus() {
        // Focus opens on the OIAPP number, skipping the identifier.
        txtNrOIAPP.requestFocus();
    }
}
