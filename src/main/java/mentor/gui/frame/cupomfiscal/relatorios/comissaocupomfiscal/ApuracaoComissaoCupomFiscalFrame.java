/*
 * A commission apuration screen: an identifier, the period dates and a table of per-representative
 * items. "Apurar" checks the period and then asks
 * AuxApuracaoComissaoCupomFiscal.calcularItensApuracao for the items of the logged company. It
 * loads them into the table. screenToCurrentObject builds a new record from the fields and the
 * table rows and points each item back at it. isValidBeforeSave then checks that record, so the
 * two must run in that order. print opens the report frame with a panel per representative.
 */
package mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemApuracaoComissaoCupomFiscal;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.model.ApuracaoComissaoCupomFiscalColumnModel;
import mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.model.ApuracaoComissaoCupomFiscalTableModel;
import mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.relatorios.RelatorioApuracaoPorRepresentante;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Apuration of the representatives' commissions on the fiscal coupons of a period: "Apurar" lists
 * each representative with the total of its coupons and its commission; the commission value may
 * be edited and a payable title generated per row before saving.
 */
public class ApuracaoComissaoCupomFiscalFrame extends BasePanel implements ActionListener {

    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoButton btnApurar;
    private ContatoTable tblItens;

    public ApuracaoComissaoCupomFiscalFrame() {
        initComponents();
        // tblItens exists only after initComponents runs, so the table and column models are
        // attached here.
        tblItens.setModel(new ApuracaoComissaoCupomFiscalTableModel(new ArrayList()));
        tblItens.setColumnModel(new ApuracaoComissaoCupomFiscalColumnModel());
        tblItens.setReadWrite();
        // The frame listens to its own button, and actionPerformed routes events by their source.
        btnApurar.addActionListener(this);
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        btnApurar = new ContatoButton();
        tblItens = new ContatoTable();
        btnApurar.setText("Apurar");

        setLayout(new GridBagLayout());
        // Labels go on row 0 and their fields on row 1, one pair per column, with the Apurar
        // button in column 3 of row 1; none of these cells gets horizontal weight.
        add(new ContatoLabel("Identificador"), constraints(0, 0, 0));
        add(txtIdentificador, constraints(0, 1, 0));
        add(new ContatoLabel("Data Inicial"), constraints(1, 0, 0));
        add(txtDataInicial, constraints(1, 1, 0));
        add(new ContatoLabel("Data Final"), constraints(2, 0, 0));
        add(txtDataFinal, constraints(2, 1, 0));
        add(btnApurar, constraints(3, 1, 0));

        JScrollPane scroll = new JScrollPane(tblItens);
        // The scroll pane spans five columns on row 2 and takes all spare space both ways (fill
        // BOTH, weightx and weighty 1). The table therefore grows with the panel while the fields
        // above keep their size.
        GridBagConstraints c = constraints(0, 2, 1);
        c.gridwidth = 5;
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1;
        add(scroll, c);
    }

    /**
     * Builds the constraints for cell (x, y), anchored top-left with 3 px above and 5 px on the
     * left; fill stays NONE unless the caller changes it.
     */
    private static GridBagConstraints constraints(int x, int y, double weightx) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.weightx = weightx;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        ApuracaoComissaoCupomFiscal vo = (ApuracaoComissaoCupomFiscal) currentObject;
        // A null currentObject leaves the screen as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            tblItens.addRows(vo.getItensApuracaoComissaoCupomFiscal(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built each time, so it carries only what the screen shows: the
        // identifier, the two dates and the table rows.
        ApuracaoComissaoCupomFiscal vo = new ApuracaoComissaoCupomFiscal();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        // The items are the table's own objects. Each is pointed at the new record, replacing the
        // apuration that calcularItensApuracao or the loaded record had set on it.
        List<ItemApuracaoComissaoCupomFiscal> itens = tblItens.getObjects();
        for (ItemApuracaoComissaoCupomFiscal i : itens) {
            i.setApuracaoComissaoCupomFiscal(vo);
        }
        vo.setItensApuracaoComissaoCupomFiscal(itens);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOApuracaoComissaoCupomFiscal();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have filled it first. A missing date is
     * reported before an empty item list, and the first failure stops the save.
     */
    @Override
    public boolean isValidBeforeSave() {
        ApuracaoComissaoCupomFiscal vo = (ApuracaoComissaoCupomFiscal) currentObject;
        if (vo.getDataInicial() == null || vo.getDataFinal() == null) {
            DialogsHelper.showError("Informe o período da apuração.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (vo.getItensApuracaoComissaoCupomFiscal().isEmpty()) {
            DialogsHelper.showError("Apure as comissões antes de salvar.");
            return false;
        }
        return true;
    }

    /**
     * The report of the coupons of each representative of the apuration shown.
     */
    @Override
    public void print() throws ExceptionService {
        // print does not read currentObject; a new report panel is put into the report frame on
        // each call.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Por Representante", new RelatorioApuracaoPorRepresentante());
        relatorio.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only btnApurar is registered, and the source check still keeps any other event from
        // starting the calculation.
        if (e.getSource().equals(btnApurar)) {
            apurar();
        }
    }

    /**
     * Lists the representatives' commissions on the coupons of the period of the screen.
     */
    private void apurar() {
        if (!isAllowAction()) {
            return;
        }
        if (txtDataInicial.getDate() == null || txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Informe o período da apuração.");
            txtDataInicial.requestFocus();
            return;
        }
        // before is strict, so a one-day period is accepted. A start on the 10th with an end on
        // the 10th passes; an end on the 9th fails.
        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que a data final.");
            txtDataFinal.requestFocus();
            return;
        }
        // This record only carries the dates to the query, and the items point at it until
        // screenToCurrentObject links them to the record that is saved.
        ApuracaoComissaoCupomFiscal vo = new ApuracaoComissaoCupomFiscal();
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        List<ItemApuracaoComissaoCupomFiscal> itens = AuxApuracaoComissaoCupomFiscal.calcularItensApuracao(vo, StaticObjects.getLogedEmpresa());
        // An empty result still reaches addRows after the message, so the table is shown with that
        // result.
        if (itens.isEmpty()) {
            DialogsHelper.showInfo("Nenhum cupom fiscal de representante encontrado no período.");
        }
        tblItens.addRows(itens, false);
    }
}
