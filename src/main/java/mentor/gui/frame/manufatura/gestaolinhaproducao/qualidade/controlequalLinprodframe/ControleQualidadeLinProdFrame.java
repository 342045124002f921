/*
 * Form for the quality control record of a production sub-OS: a header (sub-OS, release flag and
 * date, observation) plus an editable grid of check items. screenToCurrentObject rebuilds a fresh
 * ContQualidadeProdSubOS from the widgets and links every grid item back to it, and
 * isValidBeforeSave then checks that object. After the base save, confirmAction reloads the chosen
 * sub-OS and points it at the saved control, so the link is stored on the sub-OS side too. The
 * grid's model is an anonymous StandardTableModel defined in the constructor, paired with
 * TipoContQualColumnModel for its columns.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe;

import com.touchcomp.basementor.model.vo.ContQualidadeProdSubOS;
import com.touchcomp.basementor.model.vo.ItemContQualidadeProdSubOS;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoControleQualidade;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model.TipoContQualColumnModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * The quality control of a sub-OS of line production: its checks (kind, quantity checked, date,
 * observation) and its release; saved, it is the sub-OS's control, which the production events
 * ask for when the PCP options block appointments without it.
 */
public class ControleQualidadeLinProdFrame extends BasePanel {

    /**
     * Filled from the saved record and read-only, so a new record carries whatever identifier the
     * screen holds when it is built.
     */
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoDateTextField txtDataCadastro = new ContatoDateTextField();
    /**
     * Lookup for the sub-OS; it is the one required header field.
     */
    private final SearchEntityFrame pnlSubOS = new SearchEntityFrame();
    private final ContatoCheckBox chcLiberado = new ContatoCheckBox();
    private final ContatoDateTextField txtDataLiberacao = new ContatoDateTextField();
    private final ContatoTextField txtObservacao = new ContatoTextField();
    private final ContatoTable tblItens = new ContatoTable();
    private final ContatoButton btnAdicionar = new ContatoButton("Adicionar");
    private final ContatoButton btnRemover = new ContatoButton("Remover");

    public ControleQualidadeLinProdFrame() {
        setLayout(new GridBagLayout());
        addCampo("Identificador", txtIdentificador, 0, 0);
        addCampo("Data Cadastro", txtDataCadastro, 1, 0);
        pnlSubOS.setBaseDAO(DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO());
        addCampo(null, pnlSubOS, 0, 2);
        chcLiberado.setText("Liberado");
        addCampo(null, chcLiberado, 0, 4);
        addCampo("Data Liberação", txtDataLiberacao, 1, 4);
        txtObservacao.setColumns(40);
        addCampo("Observação", txtObservacao, 0, 6);
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnAdicionar);
        botoes.add(btnRemover);
        addCampo(null, botoes, 0, 8);
        // Columns are 0 identifier, 1 control kind, 2 checked quantity, 3 date and 4 observation;
        // TipoContQualColumnModel must keep this order.
        tblItens.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 5;
            }

            @Override
            public Class getColumnClass(int columnIndex) {
                // Column 1 is reported as Object because it holds a TipoControleQualidade entity,
                // not text.
                return columnIndex == 0 ? Long.class : columnIndex == 1 ? Object.class : columnIndex == 2 ? Double.class : String.class;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Every column but the identifier can be edited.
                return columnIndex > 0;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                ItemContQualidadeProdSubOS i = (ItemContQualidadeProdSubOS) getObject(rowIndex);
                switch (columnIndex) {
                    case 0:
                        return i.getIdentificador();
                    case 1:
                        return i.getTipoControleQualidade();
                    case 2:
                        return i.getQuantidadeVerificada();
                    case 3:
                        // The date is shown as text; setValueAt converts it back, so both ends
                        // must agree on the DateUtil format.
                        return i.getData() != null ? DateUtil.dateToStr(i.getData()) : null;
                    default:
                        return i.getObservacao();
                }
            }

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                ItemContQualidadeProdSubOS i = (ItemContQualidadeProdSubOS) getObject(rowIndex);
                switch (columnIndex) {
                    case 1:
                        i.setTipoControleQualidade((TipoControleQualidade) aValue);
                        break;
                    case 2:
                        // Clearing the quantity stores 0.0 rather than null.
                        i.setQuantidadeVerificada(aValue != null ? (Double) aValue : 0.0);
                        break;
                    case 3:
                        // An editor may hand back either a Date or its text; the text form is
                        // parsed with DateUtil.strToDate.
                        i.setData(aValue instanceof Date ? (Date) aValue : DateUtil.strToDate((String) aValue));
                        break;
                    case 4:
                        i.setObservacao((String) aValue);
                        break;
                }
            }
        });
        tblItens.setColumnModel(new TipoContQualColumnModel());
        addCampo("Controles", new JScrollPane(tblItens), 0, 10);
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        tblItens.setReadWrite();
        // New rows start dated today and have no control kind, so they must be filled in before
        // isValidBeforeSave accepts the record.
        btnAdicionar.addActionListener(e -> {
            ItemContQualidadeProdSubOS i = new ItemContQualidadeProdSubOS();
            i.setData(new Date());
            tblItens.addRow(i);
        });
        btnRemover.addActionListener(e -> tblItens.deleteSelectedRowsFromStandardTableModel());
    }

    /**
     * Puts the title label at row y and the field at row y + 1 in column x, so each call uses two
     * grid rows. When the title is null, no label is added and row y is left empty for that field.
     * Fields in column 0 span two columns, except check boxes. For example, chcLiberado at (0, 4)
     * spans one column, which leaves column 1 of row 5 free for the release date field. Only a
     * scroll pane gets fill and weight, so the table takes up the leftover space.
     */
    private void addCampo(String titulo, Component campo, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = x == 0 && !(campo instanceof ContatoCheckBox) ? 2 : 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        if (titulo != null) {
            ContatoLabel label = new ContatoLabel();
            label.setText(titulo);
            add(label, c);
        }
        c.gridy = y + 1;
        if (campo instanceof JScrollPane) {
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1;
            c.weighty = 1;
        }
        add(campo, c);
    }

    @Override
    public void currentObjectToScreen() {
        ContQualidadeProdSubOS vo = (ContQualidadeProdSubOS) currentObject;
        // With no current object, nothing is changed, so the fields keep what they showed before.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            pnlSubOS.setAndShowCurrentObject(vo.getSubdivisaoOSProdLinhaProd());
            chcLiberado.setSelectedFlag(vo.getLiberado());
            txtDataLiberacao.setDate(vo.getDataLiberacao());
            txtObservacao.setText(vo.getObservacao());
            // The items are copied into a new list before they go to the table.
            tblItens.addRows(new ArrayList<>(vo.getItens()), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so any state the loaded object had beyond these
        // fields does not reach the save.
        ContQualidadeProdSubOS vo = new ContQualidadeProdSubOS();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setSubdivisaoOSProdLinhaProd((SubdivisaoOSProdLinhaProd) pnlSubOS.getCurrentObject());
        vo.setLiberado(chcLiberado.isSelectedFlag());
        vo.setDataLiberacao(txtDataLiberacao.getDate());
        vo.setObservacao(txtObservacao.getText());
        for (Object o : tblItens.getObjects()) {
            ItemContQualidadeProdSubOS i = (ItemContQualidadeProdSubOS) o;
            // Each item gets its back reference to the new control before it is added, so items
            // and header point at each other.
            i.setContQualidadeProdSubOS(vo);
            vo.getItens().add(i);
        }
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        ContQualidadeProdSubOS vo = (ContQualidadeProdSubOS) currentObject;
        // The checks run in this order and stop at the first failure: sub-OS, then each item's
        // control kind, then the release date.
        if (vo.getSubdivisaoOSProdLinhaProd() == null) {
            DialogsHelper.showError("Informe a Sub-OS.");
            return false;
        }
        for (ItemContQualidadeProdSubOS i : vo.getItens()) {
            if (i.getTipoControleQualidade() == null) {
                DialogsHelper.showError("Informe o tipo de controle de todos os controles.");
                return false;
            }
        }
        // The release flag is numeric; a value of 1 (checked) needs a release date.
        if (vo.getLiberado() == 1 && vo.getDataLiberacao() == null) {
            DialogsHelper.showError("Informe a Data de Liberação.");
            txtDataLiberacao.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Saved, the control is the sub-OS's.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The record is saved by the base class first; the sub-OS is then loaded again by its key
        // and its control reference is set to this record, so the sub-OS side is stored by a
        // second save.
        super.confirmAction();
        ContQualidadeProdSubOS vo = (ContQualidadeProdSubOS) currentObject;
        SubdivisaoOSProdLinhaProd sub = (SubdivisaoOSProdLinhaProd) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO(),
                vo.getSubdivisaoOSProdLinhaProd().getIdentificador());
        sub.setContQualidadeProdSubOS(vo);
        Service.simpleSave(DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO(), sub);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // A cleared screen gets today's date as its registration date, and its grid starts empty.
        txtDataCadastro.setDate(new Date());
        tblItens.clear();
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The control has no dedicated DAO here; a generic CoreBaseDAO for the entity class is
        // used.
        return new CoreBaseDAO(ContQualidadeProdSubOS.class);
    }

    @Override
    public void getFirstFocus() {
        pnlSubOS.requestFocus();
    }
}
