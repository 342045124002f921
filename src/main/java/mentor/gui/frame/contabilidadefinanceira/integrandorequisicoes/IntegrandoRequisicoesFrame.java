/*
 * Drives the requisition integration through currentObject and its tables. screenToCurrentObject
 * reads the period, flags, filter tables and day items into an IntegracaoRequisicao, and pesquisar
 * sends that object to the service and shows the answer through currentObjectToScreen. A save
 * passes isValidBeforeSave only once that answer holds at least one day. The three filter tabs are
 * filled through the finder and the day tab by the service, and selecting a day refills the tab of
 * its management entries.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes;

import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoItem;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model.LancGerencialIntegracaoRequisicaoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.integracaorequisicao.ServiceIntegracaoRequisicao;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * The integration of the stock requisitions of a period (IntegracaoRequisicao): Pesquisar groups
 * the company's requisitions of the period, of the species, subspecies and natures listed (all
 * when none), by day, and makes each day's accounting, management and cost centre entries as
 * marked (ServiceIntegracaoRequisicao); saving keeps the days with their entries. The
 * integration of a requisition is found by it (PesquisarRequisicaoPanel).
 */
public class IntegrandoRequisicoesFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(IntegrandoRequisicoesFrame.class);
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();
    /**
     * The first three flags decide which kinds of entries are made and are saved as 1 or 0;
     * chcAtualizarPlanoContas and chcGerarLancAnalitico only go to the service as request
     * attributes and are not stored on the object.
     */
    private final ContatoCheckBox chcLancContabeis = new ContatoCheckBox();
    private final ContatoCheckBox chcLancGerenciais = new ContatoCheckBox();
    private final ContatoCheckBox chcLancCentroCusto = new ContatoCheckBox();
    private final ContatoCheckBox chcExcluirCustoZero = new ContatoCheckBox();
    private final ContatoCheckBox chcAtualizarPlanoContas = new ContatoCheckBox();
    private final ContatoCheckBox chcGerarLancAnalitico = new ContatoCheckBox();
    /**
     * The filter tables hold whatever objects the finder returns for each DAO; tblItens holds
     * IntegracaoRequisicaoItem days and tblGerenciais the management entries of the selected day.
     */
    private final ContatoTable tblEspecies = new ContatoTable();
    private final ContatoTable tblSubespecies = new ContatoTable();
    private final ContatoTable tblNaturezas = new ContatoTable();
    private final ContatoTable tblItens = new ContatoTable();
    private final ContatoTable tblGerenciais = new ContatoTable();

    public IntegrandoRequisicoesFrame() {
        txtIdentificador.setEditable(false);
        chcLancContabeis.setText("Gerar lançamentos contábeis");
        chcLancGerenciais.setText("Gerar lançamentos gerenciais");
        chcLancCentroCusto.setText("Gerar lançamentos de centro de custo");
        chcExcluirCustoZero.setText("Excluir itens com custo zero");
        chcAtualizarPlanoContas.setText("Atualizar planos de conta");
        chcGerarLancAnalitico.setText("Gerar lançamentos analíticos");
        // Each filter table gets its own model and a one-column layout, so adding or removing on
        // one tab never touches the rows of another.
        for (ContatoTable t : new ContatoTable[]{tblEspecies, tblSubespecies, tblNaturezas}) {
            t.setModel(new StandardTableModel(new ArrayList()));
            t.setColumnModel(new StandardColumnModel() {
                {
                    addColumn(criaColuna(0, 40, true, "Descrição"));
                }
            });
        }
        // Day rows show three columns: the batch date, how many requisitions the day groups (e.g.
        // 4 for a list of four, so that list must not be null), and the day's LoteContabil object
        // as it is.
        tblItens.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 3;
            }

            @Override
            public Object getValueAt(int row, int column) {
                IntegracaoRequisicaoItem i = (IntegracaoRequisicaoItem) getObject(row);
                return column == 0 ? i.getDataLote() : column == 1 ? i.getRequisicoes().size() : i.getLoteContabil();
            }
        });
        tblItens.setColumnModel(new StandardColumnModel() {
            {
                addColumn(criaColuna(0, 10, true, "Data"));
                addColumn(criaColuna(1, 10, true, "Requisições"));
                addColumn(criaColuna(2, 20, true, "Lote Contábil"));
            }
        });
        // Each selection change reloads the management entries tab from the selected day; with
        // nothing selected, or a day without entries, an empty list is given instead of null.
        tblItens.getSelectionModel().addListSelectionListener(e -> {
            IntegracaoRequisicaoItem i = (IntegracaoRequisicaoItem) tblItens.getSelectedObject();
            tblGerenciais.addRows(i != null && i.getLancamentosGerenciais() != null ? i.getLancamentosGerenciais() : new ArrayList(), false);
        });
        tblGerenciais.setModel(new LancGerencialIntegracaoRequisicaoTableModel(new ArrayList()));
        // Column indexes 0, 2, 3, 4 and 5 are given; index 1 has no column here.
        tblGerenciais.setColumnModel(new StandardColumnModel() {
            {
                addColumn(criaColuna(0, 8, true, "Id."));
                addColumn(criaColuna(2, 8, true, "Déb./Créd."));
                addColumn(criaColuna(3, 30, true, "Plano de Conta Gerencial"));
                addColumn(criaColuna(4, 20, true, "Centro de Custo"));
                addColumn(criaColuna(5, 10, true, "Valor"));
            }
        });
        ContatoButton pesquisar = new ContatoButton();
        pesquisar.setText("Pesquisar Requisições");
        // The two buttons call pesquisar and pesquisarPorRequisicao; neither one saves anything.
        pesquisar.addActionListener(e -> pesquisar());
        ContatoButton porRequisicao = new ContatoButton();
        porRequisicao.setText("Pesquisar por Requisição");
        porRequisicao.addActionListener(e -> pesquisarPorRequisicao());
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Data Inicial", txtDataInicial, 1, 0);
        Celulas.add(this, "Data Final", txtDataFinal, 2, 0);
        Celulas.add(this, null, chcLancContabeis, 0, 1);
        Celulas.add(this, null, chcLancGerenciais, 1, 1);
        Celulas.add(this, null, chcLancCentroCusto, 2, 1);
        Celulas.add(this, null, chcExcluirCustoZero, 0, 2);
        Celulas.add(this, null, chcAtualizarPlanoContas, 1, 2);
        Celulas.add(this, null, chcGerarLancAnalitico, 2, 2);
        Celulas.add(this, null, pesquisar, 0, 3);
        Celulas.add(this, null, porRequisicao, 1, 3);
        JTabbedPane abas = new JTabbedPane();
        // Only the three filter tabs get a DAO, which gives them Adicionar and Remover; the day
        // and entry tabs get null and just show what the service filled in.
        abas.addTab("Espécies", aba(tblEspecies, CoreDAOFactory.getInstance().getDAOEspecie()));
        abas.addTab("Subespécies", aba(tblSubespecies, CoreDAOFactory.getInstance().getDAOSubEspecie()));
        abas.addTab("Naturezas de Requisição", aba(tblNaturezas, CoreDAOFactory.getInstance().getDAONaturezaRequisicao()));
        abas.addTab("Requisições por dia", aba(tblItens, null));
        abas.addTab("Lançamentos Gerenciais do dia", aba(tblGerenciais, null));
        Celulas.addArea(this, null, abas, 0, 4, 4);
    }

    /**
     * A tab with the table and, for a filter, the buttons that add what the finder picks and
     * remove the selected rows.
     */
    private ContatoPanel aba(ContatoTable tabela, CoreBaseDAO dao) {
        ContatoPanel p = new ContatoPanel();
        // Without a DAO no buttons are made, so the tab only scrolls the table.
        if (dao != null) {
            ContatoButton adicionar = new ContatoButton();
            adicionar.setText("Adicionar");
            adicionar.addActionListener(e -> {
                // A null answer from the finder adds nothing.
                List escolhidos = FinderFrame.find(dao);
                if (escolhidos != null) {
                    List novos = new ArrayList();
                    for (Object o : escolhidos) {
                        // Objects already in the table are skipped, compared by contains and so by
                        // equals; picking A and B while A is listed adds only B.
                        if (!tabela.getObjects().contains(o)) {
                            novos.add(o);
                        }
                    }
                    tabela.addRows(novos, true);
                }
            });
            ContatoButton remover = new ContatoButton();
            remover.setText("Remover");
            remover.addActionListener(e -> tabela.deleteSelectedRowsFromStandardTableModel(true));
            Celulas.add(p, null, adicionar, 0, 0);
            Celulas.add(p, null, remover, 1, 0);
        }
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tabela);
        Celulas.addArea(p, null, scroll, 0, 1, 3);
        return p;
    }

    /**
     * The requisitions of the period grouped by day, with the entries made as marked.
     */
    private void pesquisar() {
        // The period must be complete and in order; equal dates pass because after is strict, so a
        // start and end on the same day search just that day.
        if (txtDataInicial.getDate() == null || txtDataFinal.getDate() == null || txtDataInicial.getDate().after(txtDataFinal.getDate())) {
            DialogsHelper.showError("Informe o período, a data inicial antes da final.");
            return;
        }
        try {
            // screenToCurrentObject runs first so the service gets the filters and flags now on
            // screen, inside the object already loaded when there is one, since
            // screenToCurrentObject reuses it.
            screenToCurrentObject();
            CoreRequestContext r = new CoreRequestContext();
            // The service reads its inputs by these attribute names: the integration itself, plus
            // the two flags that are not kept on the object.
            r.setAttribute("integracao", currentObject);
            r.setAttribute("atualizarPlanosConta", chcAtualizarPlanoContas.isSelected());
            r.setAttribute("gerarLancAnalitico", chcGerarLancAnalitico.isSelected());
            IntegracaoRequisicao vo = (IntegracaoRequisicao) ServiceFactory.getIntegrandoRequisicaoService().execute(r, ServiceIntegracaoRequisicao.FIND_REQUISICOES_CONTABILIZACAO);
            // Finding no days only informs the user; the answer still becomes currentObject and is
            // shown either way.
            if (vo.getItens().isEmpty()) {
                DialogsHelper.showInfo("Não existem Requisições a serem integradas no período informado.");
            }
            currentObject = vo;
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Requisições.\n" + ex.getMessage());
        }
    }

    /**
     * A null answer changes nothing; otherwise the screen is cleared and the found integration
     * becomes the panel's one-item list before first() is called.
     */
    private void pesquisarPorRequisicao() {
        IntegracaoRequisicao vo = PesquisarRequisicaoPanel.showDialog();
        if (vo != null) {
            List l = new ArrayList();
            l.add(vo);
            clearScreen();
            setList(l);
            first();
        }
    }

    /**
     * Only the three generation flags are ticked here; the cost-zero, chart-of-accounts and
     * analytic flags are not set.
     */
    @Override
    public void newAction() {
        chcLancContabeis.setSelected(true);
        chcLancGerenciais.setSelected(true);
        chcLancCentroCusto.setSelected(true);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing on screen changes.
        IntegracaoRequisicao vo = (IntegracaoRequisicao) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtDataInicial.setDate(vo.getDataInicial());
        txtDataFinal.setDate(vo.getDataFinal());
        // The generation flags are Integers: only 1 ticks the box, while 0 or null leave it clear.
        chcLancContabeis.setSelected(Integer.valueOf(1).equals(vo.getGerarLancContabil()));
        chcLancGerenciais.setSelected(Integer.valueOf(1).equals(vo.getGerarLancGerencial()));
        chcLancCentroCusto.setSelected(Integer.valueOf(1).equals(vo.getGerarLancCentroCusto()));
        chcExcluirCustoZero.setSelectedFlag(vo.getExcluirItensCustoZero());
        // Null lists are loaded as empty lists, so addRows is never handed null.
        tblEspecies.addRows(vo.getEspecies() != null ? vo.getEspecies() : new ArrayList(), false);
        tblSubespecies.addRows(vo.getSubespecies() != null ? vo.getSubespecies() : new ArrayList(), false);
        tblNaturezas.addRows(vo.getNaturezasRequisicao() != null ? vo.getNaturezasRequisicao() : new ArrayList(), false);
        tblItens.addRows(vo.getItens() != null ? vo.getItens() : new ArrayList(), false);
        // The company is kept with the screen, so screenToCurrentObject writes the same company
        // back instead of the logged one.
        setEmpresaCurrentObject(vo.getEmpresa());
    }

    @Override
    public void screenToCurrentObject() {
        // The loaded object is reused when there is one, keeping its identifier and any field this
        // screen does not show; otherwise a new integration is started.
        IntegracaoRequisicao vo = currentObject instanceof IntegracaoRequisicao ? (IntegracaoRequisicao) currentObject : new IntegracaoRequisicao();
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        // The company falls back to the logged-in company when none was kept from a loaded object.
        vo.setEmpresa(getEmpresaCurrentObject() != null ? getEmpresaCurrentObject() : StaticObjects.getLogedEmpresa());
        // Stored as 1 or 0, the values currentObjectToScreen tests for.
        vo.setGerarLancContabil(chcLancContabeis.isSelected() ? 1 : 0);
        vo.setGerarLancGerencial(chcLancGerenciais.isSelected() ? 1 : 0);
        vo.setGerarLancCentroCusto(chcLancCentroCusto.isSelected() ? 1 : 0);
        vo.setExcluirItensCustoZero(chcExcluirCustoZero.isSelectedFlag());
        // The table lists are copied, so later edits in a table do not change the object's lists
        // until the next call.
        vo.setEspecies(new ArrayList(tblEspecies.getObjects()));
        vo.setSubespecies(new ArrayList(tblSubespecies.getObjects()));
        vo.setNaturezasRequisicao(new ArrayList(tblNaturezas.getObjects()));
        List<IntegracaoRequisicaoItem> itens = new ArrayList(tblItens.getObjects());
        // Each day is pointed at this integration, so the parent link is set on every item saved
        // with it.
        for (IntegracaoRequisicaoItem i : itens) {
            i.setIntegracaoRequisicao(vo);
        }
        vo.setItens(itens);
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        IntegracaoRequisicao vo = (IntegracaoRequisicao) currentObject;
        // A save is refused until a search has produced at least one day.
        if (vo.getItens() == null || vo.getItens().isEmpty()) {
            DialogsHelper.showError("Não existem Requisições a serem integradas! Pesquise as requisições do período.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getIntegracaoRequisicaoDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the start date, the first thing a search needs.
        txtDataInicial.requestFocus();
    }
}
