/*
 * Binds a Swing form to one RoteiroProducao: currentObjectToScreen fills the header fields and
 * four top-level tables, and screenToCurrentObject writes them back into the routing's existing
 * lists through lista, after pointing each phase and product at the routing. Selecting a phase
 * swaps the equipment, resource and function-group tables onto that phase's own lists, and a
 * selected sheet does the same for its values. Every list is built by aba, whose Adicionar button
 * asks a function for the new rows. isValidBeforeSave reads the description from the current
 * object, so it relies on screenToCurrentObject having run first.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao;

import com.touchcomp.basementor.model.vo.CelProdutivaEquip;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutivaEquip;
import com.touchcomp.basementor.model.vo.FaseProdutivaTpRecurso;
import com.touchcomp.basementor.model.vo.FichaTecRoteiroProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoFuncoesProdutivas;
import com.touchcomp.basementor.model.vo.GrupoFuncoesProdutivasFormulacoes;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor;
import com.touchcomp.basementor.model.vo.ValorFichaTecRotProducao;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.FaseProdutivaColumnModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.FaseProdutivaEquipColumnModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.FaseProdutivaEquipTableModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.FaseProdutivaTableModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.FaseProdutivaTpRecursoColumnModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.FaseProdutivaTpRecursoTableModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.GrupoFuncoesProdutivasColumnModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.GrupoFuncoesProdutivasTableModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.RotProdGrCorColumnModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.RotProdGrCorTableModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.RoteiroTipoProdSpedColumnModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.RoteiroTipoProdSpedTableModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.ValorFichaTecRotProdColumnModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.ValorFichaTecRotProdTableModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.relatorios.IndividualRoteiroProducaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The production routings of the company: description, whether active, whether the main one, and
 * whether the phase times are split by the number of grades; the phases, each made in a productive
 * cell, with the equipment of the cell it uses, the resources and the groups of productive
 * functions it takes; the grades made through the routing, its SPED production types and its
 * technical sheets. The individual report prints the routing shown here.
 */
public class RoteiroProducaoFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoCheckBox chcAtivo = new ContatoCheckBox();
    private final ContatoCheckBox chcPrincipal = new ContatoCheckBox();
    private final ContatoCheckBox chcDividirTempoNrGrades = new ContatoCheckBox();
    /**
     * Every table comes from tabela and is created with null for its object list; the four phase
     * and sheet sub-tables get a list only when a row above them is selected.
     */
    private final ContatoTable tblFases = tabela(new FaseProdutivaTableModel(null), new FaseProdutivaColumnModel());
    private final ContatoTable tblEquipamentos = tabela(new FaseProdutivaEquipTableModel(null), new FaseProdutivaEquipColumnModel());
    private final ContatoTable tblRecursos = tabela(new FaseProdutivaTpRecursoTableModel(null), new FaseProdutivaTpRecursoColumnModel());
    private final ContatoTable tblGruposFuncoes = tabela(new GrupoFuncoesProdutivasTableModel(null), new GrupoFuncoesProdutivasColumnModel());
    private final ContatoTable tblProdutos = tabela(new RotProdGrCorTableModel(null), new RotProdGrCorColumnModel());
    private final ContatoTable tblTiposProducaoSped = tabela(new RoteiroTipoProdSpedTableModel(null), new RoteiroTipoProdSpedColumnModel());
    /**
     * Inline model for the sheets with two columns: column 0 is the sheet's identifier, and any
     * other column is the ModeloFichaTecnica object itself, left to the table to display.
     */
    private final ContatoTable tblFichasTecnicas = tabela(new StandardTableModel(null) {
        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            FichaTecRoteiroProducao vo = (FichaTecRoteiroProducao) getObject(rowIndex);
            return columnIndex == 0 ? vo.getIdentificador() : vo.getModeloFichaTecnica();
        }
    }, new StandardColumnModel() {
        {
            // Instance initializer of the anonymous column model, run as it is built, giving
            // titles to columns 0 and 1.
            addColumn(criaColuna(0, 10, true, "Id."));
            addColumn(criaColuna(1, 40, true, "Modelo Ficha Técnica"));
        }
    });
    private final ContatoTable tblValoresFichaTec = tabela(new ValorFichaTecRotProdTableModel(null), new ValorFichaTecRotProdColumnModel());

    public RoteiroProducaoFrame() {
        setLayout(new GridBagLayout());
        txtDescricao.setColumns(50);
        chcAtivo.setText("Ativo");
        chcPrincipal.setText("Principal");
        chcDividirTempoNrGrades.setText("Dividir tempo pelo número de grades");
        // The three flags share one row of their own panel, at columns 0, 1 and 2.
        ContatoPanel opcoes = new ContatoPanel();
        Celulas.add(opcoes, null, chcAtivo, 0, 0);
        Celulas.add(opcoes, null, chcPrincipal, 1, 0);
        Celulas.add(opcoes, null, chcDividirTempoNrGrades, 2, 0);
        Celulas.addLinha(this, "Identificador", txtIdentificador, 0);
        Celulas.addLinha(this, "Descrição", txtDescricao, 1);
        Celulas.addLinha(this, "Opções", opcoes, 2);
        // Tabs for the lists of the selected phase; they sit under the phase table inside the
        // phases tab.
        JTabbedPane daFase = new JTabbedPane();
        // Offers only equipment of the phase's own cell that the phase does not use yet.
        daFase.addTab("Equipamentos", aba(tblEquipamentos, this::equipamentosDaCelula));
        // Each click adds exactly one resource, active with zero resources and zero hours, to be
        // completed in the table.
        daFase.addTab("Tipos de Recurso", aba(tblRecursos, f -> {
            FaseProdutivaTpRecurso recurso = new FaseProdutivaTpRecurso();
            recurso.setAtivo(1);
            recurso.setQuantidadeRecursos(0.0);
            recurso.setQuantidadeHoras(0.0);
            return List.of(recurso);
        }));
        daFase.addTab("Grupos de Funções Produtivas", aba(tblGruposFuncoes, f -> {
            List grupos = new ArrayList();
            // Each group picked in the search becomes one active formulation with quantity 1.
            for (Object o : FinderFrame.find(DAOFactory.getInstance().getDAOCoreGenericDAO(GrupoFuncoesProdutivas.class))) {
                GrupoFuncoesProdutivasFormulacoes grupo = new GrupoFuncoesProdutivasFormulacoes();
                grupo.setGrupoFuncoes((GrupoFuncoesProdutivas) o);
                grupo.setAtivo((short) 1);
                grupo.setQuantidade(1);
                grupos.add(grupo);
            }
            return grupos;
        }));
        // New phases come from the cells picked, so the phase argument is ignored.
        ContatoPanel fases = aba(tblFases, r -> fasesDasCelulas());
        Celulas.addArea(fases, null, daFase, 0, 2, 3);
        // The values table of the selected sheet sits under the sheet table in this tab.
        ContatoPanel fichas = aba(tblFichasTecnicas, r -> fichasDosModelos());
        Celulas.addArea(fichas, "Valores da ficha selecionada", new JScrollPane(tblValoresFichaTec), 0, 2, 3);
        JTabbedPane abas = new JTabbedPane();
        abas.addTab("Fases Produtivas", fases);
        // Grades picked in the search that already have a row are skipped, with a row's grade read
        // through getGradeCor; picking grades A and B when A is listed adds one row, for B.
        abas.addTab("Produtos", aba(tblProdutos, r -> novos(tblProdutos, FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor()),
                p -> ((RoteiroProducaoGrCor) p).getGradeCor(), g -> {
            RoteiroProducaoGrCor produto = new RoteiroProducaoGrCor();
            produto.setGradeCor((GradeCor) g);
            return produto;
        })));
        // SPED production type rows are the picked records themselves, so both functions are the
        // identity and a type already listed is skipped.
        abas.addTab("Tipos de Produção SPED", aba(tblTiposProducaoSped, r -> novos(tblTiposProducaoSped,
                FinderFrame.find(DAOFactory.getInstance().getDAOTipoProducaoSped()), t -> t, t -> t)));
        abas.addTab("Fichas Técnicas", fichas);
        Celulas.addArea(this, null, abas, 0, 6, 1);
        // The lists below a phase or a sheet are its own, edited in place.
        tblFases.getSelectionModel().addListSelectionListener(e -> {
            // Fires on every selection change; with no phase selected, the three sub-tables are
            // given null lists.
            FaseProdutiva f = (FaseProdutiva) tblFases.getSelectedObject();
            mostrar(tblEquipamentos, f == null ? null : f.getEquipamentos());
            mostrar(tblRecursos, f == null ? null : f.getRecursos());
            mostrar(tblGruposFuncoes, f == null ? null : f.getGrupoFuncoesProdutivas());
        });
        tblFichasTecnicas.getSelectionModel().addListSelectionListener(e -> {
            FichaTecRoteiroProducao f = (FichaTecRoteiroProducao) tblFichasTecnicas.getSelectedObject();
            mostrar(tblValoresFichaTec, f == null ? null : f.getValoresFichaTec());
        });
    }

    private static ContatoTable tabela(StandardTableModel modelo, StandardColumnModel colunas) {
        // Binds a model to its column model and calls setReadWrite, for each table of the form; it
        // uses no instance state, so the field initializers can call it.
        ContatoTable tabela = new ContatoTable();
        tabela.setModel(modelo);
        tabela.setColumnModel(colunas);
        tabela.setReadWrite();
        return tabela;
    }

    private static void mostrar(ContatoTable tabela, List lista) {
        // A value still being typed is committed to the row it was typed in before the table is
        // switched to another list.
        if (tabela.isEditing()) {
            tabela.getCellEditor().stopCellEditing();
        }
        ((StandardTableModel) tabela.getModel()).setObjects(lista);
    }

    /**
     * A tab with the buttons that add the rows the function makes (of the phase selected, for the
     * lists of a phase) and remove the selected rows, and the table.
     */
    private ContatoPanel aba(ContatoTable tabela, Function<FaseProdutiva, List> novas) {
        ContatoPanel p = new ContatoPanel();
        ContatoButton adicionar = new ContatoButton();
        adicionar.setText("Adicionar");
        adicionar.addActionListener(e -> {
            // The phase is read at click time, so sub-list rows go to the phase selected at that
            // moment.
            FaseProdutiva fase = (FaseProdutiva) tblFases.getSelectedObject();
            // Only the three phase sub-tables need a phase; equipamentosDaCelula reads the phase's
            // cell and lists, so a null phase must not reach it, while the other functions ignore
            // their argument and get null.
            if (fase == null && (tabela == tblEquipamentos || tabela == tblRecursos || tabela == tblGruposFuncoes)) {
                DialogsHelper.showError("Primeiro, selecione uma fase produtiva.");
                return;
            }
            // Rows are added in the order the function returns them; an empty list adds none.
            for (Object o : novas.apply(fase)) {
                tabela.addRow(o);
            }
        });
        ContatoButton remover = new ContatoButton();
        remover.setText("Remover");
        remover.addActionListener(e -> tabela.deleteSelectedRowsFromStandardTableModel(true));
        Celulas.add(p, null, adicionar, 0, 0);
        Celulas.add(p, null, remover, 1, 0);
        Celulas.addArea(p, null, new JScrollPane(tabela), 0, 1, 3);
        return p;
    }

    /**
     * A row for each record picked that the table does not hold yet (the record of a row as the
     * first function gives it, the row of a record as the second makes it).
     */
    private static List novos(ContatoTable tabela, List escolhidos, Function<Object, Object> registro, Function<Object, Object> linha) {
        List novos = new ArrayList();
        for (Object o : escolhidos) {
            // Each picked record is compared with equals against the record of every row already
            // in the table, before any row of this click is added.
            if (tabela.getObjects().stream().map(registro).noneMatch(o::equals)) {
                novos.add(linha.apply(o));
            }
        }
        return novos;
    }

    /**
     * A phase for each cell picked, after the last one, active, at the expected efficiency of 100%.
     */
    private List fasesDasCelulas() {
        List fases = new ArrayList();
        // Starts from the highest order already used, with a null order counting as 0: with phases
        // at 1 and 3 the new ones get 4, 5 and so on, and an empty table starts at 1.
        short ordem = 0;
        for (Object o : tblFases.getObjects()) {
            ordem = (short) Math.max(ordem, ((FaseProdutiva) o).getNumeroOrdem() == null ? 0 : ((FaseProdutiva) o).getNumeroOrdem());
        }
        for (Object o : FinderFrame.find(DAOFactory.getInstance().getDAOCelulaProdutiva())) {
            FaseProdutiva fase = new FaseProdutiva();
            fase.setCelulaProdutiva((CelulaProdutiva) o);
            fase.setNumeroOrdem(++ordem);
            // The auxiliary description is copied from the cell's description.
            fase.setDescricaoAuxiliar(((CelulaProdutiva) o).getDescricao());
            fase.setAtivo(1);
            fase.setQtdePorHora(0.0);
            // Defaults: active, 0 per hour, and an expected efficiency of 100.
            fase.setEficienciaEsperada(100.0);
            // Empty lists, not null, so the sub-tables have a list to show and
            // equipamentosDaCelula can stream the phase's equipment at once.
            fase.setEquipamentos(new ArrayList<>());
            fase.setRecursos(new ArrayList<>());
            fase.setGrupoFuncoesProdutivas(new ArrayList<>());
            fases.add(fase);
        }
        return fases;
    }

    /**
     * The equipment of the phase's cell that the phase does not use yet.
     */
    private List equipamentosDaCelula(FaseProdutiva fase) {
        List equipamentos = new ArrayList();
        // Example: the cell has equipment E1, E2 and E3 and the phase already uses E2, so rows are
        // made for E1 and E3, each with a productive capacity of 0.
        for (CelProdutivaEquip e : fase.getCelulaProdutiva().getEquipamentos()) {
            if (fase.getEquipamentos().stream().noneMatch(f -> e.equals(f.getCelProdutivaEquip()))) {
                FaseProdutivaEquip equipamento = new FaseProdutivaEquip();
                equipamento.setCelProdutivaEquip(e);
                equipamento.setCapacidadeProdutiva(0.0);
                equipamentos.add(equipamento);
            }
        }
        return equipamentos;
    }

    /**
     * A sheet for each model picked, with a value for each item of the model: its suggested value.
     */
    private List fichasDosModelos() {
        List fichas = new ArrayList();
        for (Object o : FinderFrame.find(DAOFactory.getInstance().getModeloFichaTecnicaDAO())) {
            FichaTecRoteiroProducao ficha = new FichaTecRoteiroProducao();
            ficha.setModeloFichaTecnica((ModeloFichaTecnica) o);
            // The sheet needs its own list before values are added to it.
            ficha.setValoresFichaTec(new ArrayList<>());
            for (ItemModeloFichaTecnica item : ((ModeloFichaTecnica) o).getItensModeloFichaTecnica()) {
                ValorFichaTecRotProducao valor = new ValorFichaTecRotProducao();
                valor.setItemModeloFichaTecnica(item);
                // Each value also takes the item's description as its key and copies the item's
                // required flag.
                valor.setChave(item.getDescricao());
                valor.setValor(item.getValorSugerido());
                valor.setValorObrigatorio(item.getCampoObrigatorio());
                ficha.getValoresFichaTec().add(valor);
            }
            fichas.add(ficha);
        }
        return fichas;
    }

    @Override
    public void newAction() {
        // A new routing starts marked active.
        chcAtivo.setSelected(true);
    }

    @Override
    public void currentObjectToScreen() {
        RoteiroProducao vo = (RoteiroProducao) currentObject;
        // With no current object the screen is left as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            chcPrincipal.setSelectedFlag(vo.getPrincipal());
            chcDividirTempoNrGrades.setSelectedFlag(vo.getDividirTempoNrGrades());
            // Company and registration date are kept aside so screenToCurrentObject can write them
            // back unchanged.
            setEmpresaCurrentObject(vo.getEmpresa());
            setDataCadastroCurrentObject(vo.getDataCadastro());
            // Only the top-level lists are loaded; the sub-lists appear when a phase or a sheet is
            // selected.
            tblFases.addRows(vo.getFasesProdutivas(), false);
            tblProdutos.addRows(vo.getRoteiroProducaoGrCor(), false);
            tblTiposProducaoSped.addRows(vo.getTiposProducaoSped(), false);
            tblFichasTecnicas.addRows(vo.getFichasTecnicas(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Updating the loaded routing keeps state the form does not show; a new one is made only
        // when there is none.
        RoteiroProducao vo = currentObject instanceof RoteiroProducao ? (RoteiroProducao) currentObject : new RoteiroProducao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setPrincipal(chcPrincipal.isSelectedFlag());
        vo.setDividirTempoNrGrades(chcDividirTempoNrGrades.isSelectedFlag());
        // A loaded routing keeps its company and date; a new one gets the logged company and the
        // current date.
        vo.setEmpresa(getEmpresaCurrentObject() != null ? getEmpresaCurrentObject() : StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(getDataCadastroCurrentObject() != null ? getDataCadastroCurrentObject() : new Date());
        // Phases and products point back at the routing before the lists are set, so each saved
        // child refers to it.
        for (Object o : tblFases.getObjects()) {
            ((FaseProdutiva) o).setRoteiroProducao(vo);
        }
        for (Object o : tblProdutos.getObjects()) {
            ((RoteiroProducaoGrCor) o).setRoteiroProducao(vo);
        }
        // Each list is refilled in place through lista rather than replaced.
        vo.setFasesProdutivas(lista(vo.getFasesProdutivas(), tblFases));
        vo.setRoteiroProducaoGrCor(lista(vo.getRoteiroProducaoGrCor(), tblProdutos));
        vo.setTiposProducaoSped(lista(vo.getTiposProducaoSped(), tblTiposProducaoSped));
        vo.setFichasTecnicas(lista(vo.getFichasTecnicas(), tblFichasTecnicas));
        currentObject = vo;
    }

    /**
     * The rows of the table in the routing's own list (the one Hibernate tracks, so that the rows
     * removed are deleted), or in a new one.
     */
    private static List lista(List atual, ContatoTable tabela) {
        List lista = atual != null ? atual : new ArrayList();
        // The table's rows are copied before clear, so they survive even when the table works on
        // this same list instance; for example, a routing with three phases, one of them removed
        // on screen, ends with the two remaining phases in its original list.
        List linhas = new ArrayList(tabela.getObjects());
        lista.clear();
        lista.addAll(linhas);
        return lista;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the description from the current object, not the field, so screenToCurrentObject
        // must have run first; on failure it shows the error, moves focus to the description and
        // returns false.
        if (!TextValidation.validateRequired(((RoteiroProducao) currentObject).getDescricao())) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getRoteiroProducaoDAO();
    }

    @Override
    public void print() throws ExceptionService {
        // Puts the individual routing report panel, under the name Individual, into the report
        // frame from getInstance and shows it.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualRoteiroProducaoFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void getFirstFocus() {
        // Focus opens on the description, skipping the identifier.
        txtDescricao.requestFocus();
    }
}
