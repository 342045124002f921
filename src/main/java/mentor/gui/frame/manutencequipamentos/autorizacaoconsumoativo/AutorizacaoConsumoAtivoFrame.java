/*
 * Edits an asset consumption authorization record. The header fields and three lookups fill the
 * panel. Products picked become items, each with one zero-quantity grade row per colour grade
 * found. The item table drives the grade table: selecting or removing an item row calls
 * mostrarGrades, which hands the item's centre, the typed date and the product to the grade model,
 * then shows that item's own grade list, so edits in the grade table land directly on the item
 * objects. screenToCurrentObject writes the fields and items into currentObject, which
 * isValidBeforeSave checks, so validation sees the screen only after screenToCurrentObject has
 * run; currentObjectToScreen does the reverse load.
 */
package mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo;

import com.touchcomp.basementor.model.vo.AutConsumoAtivo;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model.GradeItemAutorizacaoConsumoAtivoTableModel;
import mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model.ItemAutConsumoAtivoTableModel;
import mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model.LoteFabricacaoCellEditorAutorizacaoConsumoAtivo;
import mentor.gui.frame.manutencequipamentos.consumoativo.model.GradeItemConsumoAtivoSaldoColumnModel;
import mentor.gui.frame.manutencequipamentos.consumoativo.model.ItensConsumoAtivoColumnModel;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The authorizations of an asset's consumption: the asset, the date, who asks, and the products
 * it may take from a stock centre, each grade with its lot and quantity. The consumption screen
 * imports an authorization into a new consumption (UtilGerarConsumoAtivoPeloAutorizacaoConsumoAtivo).
 */
public class AutorizacaoConsumoAtivoFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(AutorizacaoConsumoAtivoFrame.class);
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoDateTextField txtDataAutorizacao = new ContatoDateTextField();
    private final ContatoTextField txtEquipamento = new ContatoTextField();
    private final ContatoTextField txtSolicitante = new ContatoTextField();
    private final ContatoTextField txtCentroEstoque = new ContatoTextField();
    private final ContatoDoubleTextField txtHodometro = new ContatoDoubleTextField();
    private final ContatoLongTextField txtNrDocOrigem = new ContatoLongTextField();
    private final ContatoTextField txtObservacao = new ContatoTextField();
    private final ContatoTable tblItens = new ContatoTable();
    private final ContatoTable tblGrades = new ContatoTable();
    /**
     * The chosen equipment, requester and centre are kept here because their text fields are read
     * only and show just a name or toString; screenToCurrentObject takes the entities from these
     * fields, never from the text.
     */
    private Equipamento equipamento;
    private Pessoa solicitante;
    /**
     * The centre is not written to the record; adicionarProdutos copies it into each new item, so
     * choosing another centre later leaves items already added on their old centre.
     */
    private CentroEstoque centroEstoque;

    public AutorizacaoConsumoAtivoFrame() {
        // These fields are filled only by the lookup buttons and by loading a record, never by
        // typing.
        txtIdentificador.setEditable(false);
        txtEquipamento.setEditable(false);
        txtSolicitante.setEditable(false);
        txtCentroEstoque.setEditable(false);
        tblItens.setModel(new ItemAutConsumoAtivoTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItensConsumoAtivoColumnModel());
        tblGrades.setModel(new GradeItemAutorizacaoConsumoAtivoTableModel(new ArrayList()));
        tblGrades.setColumnModel(new GradeItemConsumoAtivoSaldoColumnModel(true));
        // Position 1 of the balance column model is the lot column, so its default combo editor is
        // replaced here by the authorization's own lot editor.
        tblGrades.getColumnModel().getColumn(1).setCellEditor(new LoteFabricacaoCellEditorAutorizacaoConsumoAtivo(new JComboBox()));
        tblGrades.setReadWrite();
        // Skipping adjusting events reloads the grades once per finished selection change rather
        // than on every step of a mouse drag.
        tblItens.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                mostrarGrades();
            }
        });
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Data da Autorização", txtDataAutorizacao, 1, 0, 90);
        Celulas.add(this, "Hodômetro", txtHodometro, 2, 0, 90);
        Celulas.add(this, "Nr. Doc. Origem", txtNrDocOrigem, 3, 0, 90);
        Celulas.add(this, "Equipamento", txtEquipamento, 0, 1, 250);
        // A null result leaves the current equipment in place; the requester and centre lookups
        // below behave the same way.
        Celulas.add(this, null, botao("Pesquisar Equipamento", () -> {
            Equipamento e = (Equipamento) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOEquipamento());
            if (e != null) {
                setEquipamento(e);
            }
        }), 1, 1);
        Celulas.add(this, "Solicitante", txtSolicitante, 2, 1, 250);
        Celulas.add(this, null, botao("Pesquisar Solicitante", () -> {
            Pessoa p = (Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa());
            if (p != null) {
                setSolicitante(p);
            }
        }), 3, 1);
        Celulas.add(this, "Observação", txtObservacao, 0, 2, 500);
        Celulas.add(this, "Centro de Estoque dos itens", txtCentroEstoque, 0, 3, 250);
        Celulas.add(this, null, botao("Pesquisar Centro de Estoque", () -> {
            CentroEstoque c = (CentroEstoque) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCentroEstoque());
            if (c != null) {
                setCentroEstoque(c);
            }
        }), 1, 3);
        // The finder's list goes straight to adicionarProdutos, which ignores null and refuses to
        // add anything while no centre is chosen.
        Celulas.add(this, null, botao("Adicionar Produtos", () -> adicionarProdutos(FinderFrame.find(CoreDAOFactory.getInstance().getDAOProduto()))), 2, 3);
        Celulas.add(this, null, botao("Remover Produtos", () -> {
            // The grade table is refreshed afterwards because it may still be showing the grades
            // of a removed item.
            tblItens.deleteSelectedRowsFromStandardTableModel(true);
            mostrarGrades();
        }), 3, 3);
        ContatoScrollPane scrollItens = new ContatoScrollPane();
        scrollItens.setViewportView(tblItens);
        Celulas.addArea(this, "Itens", scrollItens, 0, 4, 4);
        ContatoScrollPane scrollGrades = new ContatoScrollPane();
        scrollGrades.setViewportView(tblGrades);
        Celulas.addArea(this, "Grades do item", scrollGrades, 0, 5, 4);
    }

    /**
     * Wraps an action in a button, so each lookup above is a single lambda.
     */
    private ContatoButton botao(String texto, Runnable acao) {
        ContatoButton b = new ContatoButton();
        b.setText(texto);
        b.addActionListener(e -> acao.run());
        return b;
    }

    private void setEquipamento(Equipamento e) {
        equipamento = e;
        // A null entity clears the text as well as the field, which clearScreen relies on.
        txtEquipamento.setText(e != null ? e.toString() : null);
    }

    private void setSolicitante(Pessoa p) {
        solicitante = p;
        txtSolicitante.setText(p != null ? p.getNome() : null);
    }

    private void setCentroEstoque(CentroEstoque c) {
        centroEstoque = c;
        txtCentroEstoque.setText(c != null ? c.toString() : null);
    }

    /**
     * Each picked product comes in as an internal item of the stock centre chosen, a grade row for
     * each of its active grades.
     */
    private void adicionarProdutos(List produtos) {
        // A null list adds nothing and shows no message.
        if (produtos == null) {
            return;
        }
        // The centre must be chosen first because it is copied into each new item and later given
        // to the grade model when that item is selected.
        if (centroEstoque == null) {
            DialogsHelper.showError("Primeiro, informe o centro de estoque dos itens.");
            return;
        }
        // New items are gathered here and handed to the table in one call at the end.
        List novos = new ArrayList();
        try {
            for (Object o : produtos) {
                ItemAutConsumoAtivo item = new ItemAutConsumoAtivo();
                item.setProduto((Produto) o);
                item.setCentroEstoque(centroEstoque);
                // Movement 0 is shown as "Interno" by ItemAutConsumoAtivoTableModel; all values
                // start at zero.
                item.setMovInterno((short) 0);
                item.setValorUnitario(0D);
                item.setValorDesconto(0D);
                item.setValorTotal(0D);
                item.setGradeItemAutConsumoAtivo(new ArrayList<GradeItemAutConsumoAtivo>());
                // One grade row per colour grade the utility returns for the product, each linked
                // back to its item and to the logged-in company.
                for (GradeCor g : GradeCorUtilities.findGradeCor((Produto) o)) {
                    GradeItemAutConsumoAtivo gr = new GradeItemAutConsumoAtivo();
                    gr.setItemAutConsumoAtivo(item);
                    gr.setGradeCor(g);
                    gr.setEmpresa(StaticObjects.getLogedEmpresa());
                    // Quantities start at zero and are filled in later through the grade table.
                    gr.setQuantidade(0D);
                    item.getGradeItemAutConsumoAtivo().add(gr);
                }
                novos.add(item);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as grades do produto.\n" + ex.getMessage());
        }
        tblItens.addRows(novos, true);
    }

    private void mostrarGrades() {
        // With no selected row, item is null and every step below falls back to null or an empty
        // list, which empties the grade table.
        ItemAutConsumoAtivo item = (ItemAutConsumoAtivo) tblItens.getSelectedObject();
        GradeItemAutorizacaoConsumoAtivoTableModel m = (GradeItemAutorizacaoConsumoAtivoTableModel) tblGrades.getModel();
        m.setCentroEstoque(item != null ? item.getCentroEstoque() : null);
        // The date is read from the field only here, so a later change of date reaches the grade
        // model only on the next selection change or removal.
        m.setDataAutorizacao(txtDataAutorizacao.getDate());
        m.setProduto(item != null ? item.getProduto() : null);
        tblGrades.addRows(item != null ? item.getGradeItemAutConsumoAtivo() : new ArrayList(), false);
    }

    @Override
    public void currentObjectToScreen() {
        AutConsumoAtivo vo = (AutConsumoAtivo) currentObject;
        // With no current record the screen is left as it is.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtDataAutorizacao.setDate(vo.getDataAutorizacao());
        txtHodometro.setDouble(vo.getHodometro());
        txtNrDocOrigem.setLong(vo.getNrDocOrigem());
        txtObservacao.setText(vo.getObservacao());
        setEquipamento(vo.getEquipamento());
        setSolicitante(vo.getSolicitante());
        // Grades are not shown yet; they appear when an item row is selected.
        tblItens.addRows(vo.getItemAutConsumoAtivo(), false);
    }

    @Override
    public void screenToCurrentObject() {
        // An existing authorization is updated in place; anything else, null included, starts a
        // new record.
        AutConsumoAtivo vo = currentObject instanceof AutConsumoAtivo ? (AutConsumoAtivo) currentObject : new AutConsumoAtivo();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAutorizacao(txtDataAutorizacao.getDate());
        vo.setHodometro(txtHodometro.getDouble());
        vo.setNrDocOrigem(txtNrDocOrigem.getLong());
        vo.setObservacao(txtObservacao.getText());
        vo.setEquipamento(equipamento);
        vo.setSolicitante(solicitante);
        // A record keeps the company it already has; only one without a company takes the
        // logged-in company.
        vo.setEmpresa(vo.getEmpresa() != null ? vo.getEmpresa() : StaticObjects.getLogedEmpresa());
        // The items are copied into a new ArrayList, so the record holds its own list, but the
        // items in it are the same objects the table shows, grades included.
        vo.setItemAutConsumoAtivo(new ArrayList(tblItens.getObjects()));
        // The record built here becomes current, and isValidBeforeSave then reads it.
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The selections live in this panel's own fields, so they are reset here together with
        // their texts; the grade table is emptied because it still shows the last selected item.
        setEquipamento(null);
        setSolicitante(null);
        setCentroEstoque(null);
        tblGrades.clearTable();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order and only the first failure is shown: with no date and no equipment,
        // only the date message appears. The item list is not null once screenToCurrentObject has
        // run, since that method always sets a new list.
        AutConsumoAtivo vo = (AutConsumoAtivo) currentObject;
        String erro = null;
        if (vo.getDataAutorizacao() == null) {
            erro = "Informe a data da autorização.";
        } else if (vo.getEquipamento() == null) {
            erro = "Informe o equipamento.";
        } else if (vo.getItemAutConsumoAtivo().isEmpty()) {
            erro = "Informe ao menos um item.";
        }
        if (erro != null) {
            DialogsHelper.showError(erro);
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOAutConsumoAtivo();
    }

    @Override
    public void getFirstFocus() {
        txtDataAutorizacao.requestFocus();
    }
}
