/*
 * Swing panel where the user builds a table of meter readings (collections) for a top-level asset
 * and its sub-assets, then saves them and handles maintenance plan limits. Picking an asset loads
 * it and its sub-assets and adds one row per matching control point type, and removing a parent
 * row also removes its sub-asset rows. On confirm, isValidBeforeSave checks every row, and
 * saveColetas then links each row to its previous reading, checks order and growth, computes
 * accumulated values and stores the rows. Afterwards the linked plans get the new growth added to
 * their counters. Plans past their limit are reported and, when the module option allows, service
 * orders with schedules are generated and the counters of those assets are reset before the plans
 * are saved.
 */
package mentor.gui.frame.manutencequipamentos.coleta;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.CronogramaPlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoAlteracaoDataProgramacao;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivoAtivo;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import contatocore.util.ContatoDateUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectDeleteAction;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.manutencequipamentos.coleta.model.ColetaColumnModel;
import mentor.gui.frame.manutencequipamentos.coleta.model.ColetaTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.coleta.ColetaUtilities;
import mentor.utilities.equipamento.EquipamentoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.geracaoordemservicoplanomanutencao.UtilityGeracaoOrdemServicoPlanoManutencao;

import org.apache.log4j.Logger;

/**
 * Acts as its own listener for the add button and as the table's delete hook. The table's row list
 * is the only state shared by the add, remove, validate and save paths.
 */
public class ColetaFrame extends BasePanel implements ActionListener, TableObjectDeleteAction {

    private static Logger logger = Logger.getLogger(ColetaFrame.class);

    private ContatoButton btnAddColeta;
    private ContatoButton btnRemoveColeta;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane2;
    /**
     * Holds the Coleta rows; its objects list is read by every validation and by confirmAction.
     */
    private MentorTable tblColetas;

    /**
     * Order matters: initTable replaces the placeholder model built in initComponents, and the
     * listeners are bound to components that initComponents creates.
     */
    public ColetaFrame() {
        initComponents();
        initListeners();
        initTable();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        jScrollPane2 = new JScrollPane();
        tblColetas = new MentorTable();
        contatoPanel1 = new ContatoPanel();
        btnRemoveColeta = new ContatoButton();
        btnAddColeta = new ContatoButton();

        setLayout(new GridBagLayout());

        // Placeholder model only; initTable swaps in the Coleta model and columns right after
        // construction.
        tblColetas.setModel(new DefaultTableModel(
                new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
                new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }
        ));
        jScrollPane2.setViewportView(tblColetas);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Internal padding in pixels gives the table a large default size, and the weights let it
        // take all extra space.
        gridBagConstraints.ipadx = 429;
        gridBagConstraints.ipady = 400;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane2, gridBagConstraints);

        btnRemoveColeta.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveColeta.setText("Remover");
        btnRemoveColeta.setMaximumSize(new Dimension(120, 20));
        btnRemoveColeta.setMinimumSize(new Dimension(120, 20));
        btnRemoveColeta.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel1.add(btnRemoveColeta, gridBagConstraints);

        btnAddColeta.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddColeta.setText("Adicionar");
        btnAddColeta.setMaximumSize(new Dimension(120, 20));
        btnAddColeta.setMinimumSize(new Dimension(120, 20));
        btnAddColeta.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnAddColeta, gridBagConstraints);

        // The button bar sits in row 1, above the table in row 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOColeta();
    }

    private void initListeners() {
        // Only the add button is routed to actionPerformed. The remove button is wired through the
        // table in initTable, and the table then calls deleteBeforeAction.
        btnAddColeta.addActionListener(this);
        tblColetas.setTableObjectDeleteAction(this);
    }

    private void initTable() {
        tblColetas.setModel(new ColetaTableModel(new ArrayList<Coleta>()));
        tblColetas.setColumnModel(new ColetaColumnModel());
        // The table handles removal itself through this button and asks deleteBeforeAction which
        // rows should go.
        tblColetas.addRemoveButton(btnRemoveColeta);
        // Puts the table in read-write mode, so each row's date/time and value are filled in on
        // screen before saving.
        tblColetas.setReadWrite();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAddColeta)) {
            addColeta();
        }
    }

    private void addColeta() {
        // The finder returns null when the user closes it without picking, and then nothing is
        // added.
        Equipamento equipamento = (Equipamento) FinderFrame.findOne(DAOFactory.getInstance().getEquipamentoDAO());
        if (equipamento == null) {
            return;
        }
        try {
            // Loads one level of the asset and of each sub-asset so that their sub-asset and
            // control point lists can be read below. Errors are shown there, and the asset is
            // then left out.
            if (!initializeEquipamento(equipamento)) {
                return;
            }
            // Only top-level assets with at least one control point type are accepted; their
            // sub-assets are added through addColeta(Equipamento).
            Boolean hasPai = EquipamentoUtilities.equipamentoTemPai(equipamento);
            if (hasPai || (equipamento.getTipoPontoControleAtivo() == null || equipamento.getTipoPontoControleAtivo().isEmpty())) {
                ContatoDialogsHelper.showError("Nenhum Ativo encontrado! Favor adicionar apenas ativos que não são sub-componetes de outro "
                        + "ativo e que possuam Tipo de Ponto de Controle!");
                return;
            }
            addColeta(equipamento);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar Coletas!");
        }
    }

    /**
     * Order is required: previous readings must be linked first, so that both checks and the
     * accumulated value calculation can compare against them. Returns the stored rows. Throws with
     * a summary message when either check fails and with a generic message when storing fails.
     */
    public List<Coleta> saveColetas(List<Coleta> coletas) throws ExceptionService {
        List<Coleta> listColeta = new ArrayList<Coleta>();
        ColetaUtilities.setColetaAnterior(coletas);
        if (ColetaUtilities.validarDataHoraColetaAnterior(coletas) && ColetaUtilities.validarValorColetaAnterior(coletas)) {
            ColetaUtilities.calculaValorAcumulado(coletas);
            try {
                listColeta = ColetaUtilities.saveColetas(coletas);
                ContatoDialogsHelper.showInfo("Coletas salvas com sucesso!");
                // Plans are checked and saved after the success message. A failure here is
                // shown on its own, because the collections are already stored.
                try {
                    List<PlanoManutencaoAtivo> planos = verificaLimitePlanosGerandoOss(coletas);
                    if (planos != null && !planos.isEmpty()) {
                        ColetaUtilities.saveListPlanoManutencaoAtivo(planos);
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    ContatoDialogsHelper.showError("Erro ao verificar/salvar os Planos de Manutenção das coletas salvas!");
                }
                // Plan errors were handled above, so the stored rows are returned even when the
                // plan step failed.
                return listColeta;
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new ExceptionService("Erro ao salvar coletas!");
            }
        }
        // Reached only when a check above fails, so nothing was stored.
        throw new ExceptionService("Não foi possível salvar as coletas, verifique as seguintes situações: \n"
                + "1) Uma coleta não pode conter data/hora menor ou igual do que da coleta anterior do "
                + "mesmo Sub-Componente e Tipo Ponto de Controle!\n2 )Uma coleta não pode conter um valor menor ou igual do que o da coleta "
                + "anterior do mesmo Sub-Componente e Tipo Ponto de Controle!\n");
    }

    /**
     * Adds each new reading's growth to the counter of every plan asset it matches, sorts the
     * matches into exceeded and alert, and reports both in one dialog. Example: previous reading
     * 1000, new reading 1500 and counter 200 give 700. With a limit of 600 the plan is exceeded;
     * with a limit of 800 and an alert of 500 it only alerts. All linked plans are returned for
     * saving, whether or not they passed a threshold.
     */
    private List<PlanoManutencaoAtivo> verificaLimitePlanosGerandoOss(List<Coleta> coletas) throws ExceptionService {
        String msgLimite = "";
        String msgLimiteAlerta = "";
        String msg = "";
        List<PlanoManutencaoAtivo> planosLimitesExcedidos = new ArrayList<PlanoManutencaoAtivo>();
        List<PlanoManutencaoAtivo> planosReturn = new ArrayList<PlanoManutencaoAtivo>();
        List<PlanoManutencaoAtivo> planos = ColetaUtilities.getPlanosVinculadosColeta(coletas);
        for (PlanoManutencaoAtivo plano : planos) {
            planosReturn.add(plano);
            for (AtivoDataUltimaManutencao ativo : plano.getAtivos()) {
                for (Coleta coleta : coletas) {
                    // A row matches when its asset is the plan asset and its control point type is
                    // the plan's type.
                    if (coleta.getAtivo().equals(ativo.getAtivo()) && coleta.getTipoPontoControle().equals(plano.getTipoPontoControle())) {
                        // The raw reading becomes the last maintenance value even for a first
                        // reading, which has no previous reading and so leaves the counter
                        // unchanged.
                        ativo.setValorUltimaManutencao(coleta.getValorColeta());
                        if (coleta.getColetaAnterior() != null) {
                            // Values are cut to int before subtracting, so fractional parts are
                            // dropped.
                            ativo.setValorAcumulado(((coleta.getValorColeta().intValue() - coleta.getColetaAnterior().getValorColeta().intValue()) + ativo.getValorAcumulado().intValue()));
                        }
                        // The limit is checked first, so a counter past both thresholds is
                        // reported only as exceeded.
                        if (ativo.getValorAcumulado().intValue() >= plano.getLimite().intValue()) {
                            msgLimite += (plano.getIdentificador() + "-" + plano.getDescricao() + " :" + coleta.getAtivo() + "-" + coleta.getAtivo().getNome()
                                    + "/" + coleta.getTipoPontoControle().getIdentificador() + "-" + coleta.getTipoPontoControle().getDescricao() + " \n ");
                            // A plan is queued for order generation only once, even when several
                            // of its assets exceed the limit.
                            if (!planosLimitesExcedidos.contains(plano)) {
                                planosLimitesExcedidos.add(plano);
                            }
                        } else if (ativo.getValorAcumulado().intValue() >= plano.getLimiteAlerta().intValue()) {
                            msgLimiteAlerta += (plano.getIdentificador() + "-" + plano.getDescricao() + " :" + coleta.getAtivo() + "-" + coleta.getAtivo().getNome()
                                    + "/" + coleta.getTipoPontoControle().getIdentificador() + "-" + coleta.getTipoPontoControle().getDescricao() + "\n");
                        }
                    }
                }
            }
        }
        if (!msgLimite.equals("")) {
            msg += ("ATENÇÃO! Algumas coletas ultrapassaram o limite de Planos de Manutenção:\n" + msgLimite);
            // Orders are generated only when the maintenance options enable generation from
            // readings.
            if (!planosLimitesExcedidos.isEmpty() && (StaticObjects.getOpcoesManutencEquip().getGerarOsPlanoPelaColeta().shortValue() == 1)) {
                List<OrdemServico> osGeradas = gerarOsPeloPlano(planosLimitesExcedidos, coletas);
                if (osGeradas != null && !osGeradas.isEmpty()) {
                    // Counters of the assets that got an order are reset before the plans are
                    // returned for saving.
                    atualizaValorAcumulado(osGeradas, planosReturn, coletas);
                    msg += "As Ordens de Serviço com código abaixo, foram geradas para suprir os planos excedidos: \n ";
                    for (OrdemServico ordemServico : osGeradas) {
                        msg += ordemServico.getCodigo() + " \n ";
                    }
                } else if (osGeradas != null) {
                    // A null result means generation failed and the error was already shown by
                    // gerarOsPeloPlano.
                    msg += "\n Nenhuma Ordem de Servio foi gerada para os Planos excedidos acima, pois Alguns deles possuem Ordens de Serviços aberta!";
                }
            }
        }
        if (!msgLimiteAlerta.equals("")) {
            msg += ("ALERTA! Algumas coletas ultrapassaram o limite de alerta de Planos de Manutenção: \n " + msgLimiteAlerta);
        }
        if (!msg.equals("")) {
            DialogsHelper.showInfo(msg);
        }
        // Shown apart from the summary dialog, so with no plans only this message appears.
        if ((planos == null) || planos.isEmpty()) {
            DialogsHelper.showInfo("O(s) Ativo(s) informado(s) não possue(m) nenhum Plano de Manutenção!");
        }
        return planosReturn;
    }

    /**
     * Builds the plans for the logged company, generates the orders, attaches a schedule and the
     * triggering collection to each, and saves everything through the order service. On any
     * service error the user is told and null comes back.
     */
    private List<OrdemServico> gerarOsPeloPlano(List<PlanoManutencaoAtivo> planos, List<Coleta> coletas) {
        List<OrdemServico> ordensServico = new ArrayList<OrdemServico>();
        try {
            // Plans are expanded per asset for the logged company, and the same last-maintenance
            // date type option is passed to both steps.
            List<PlanoManutencaoAtivoAtivo> planosBuilded = UtilityGeracaoOrdemServicoPlanoManutencao.buildPlanosManutencaoAtivoAtivos(planos,new ArrayList<>(),new ArrayList<>(),StaticObjects.getLogedEmpresa(), true, StaticObjects.getOpcoesManutencEquip().getTipoDataUltimaManutencao());
            List<OrdemServicoAlteracaoDataProgramacao> ordensServicoAlteracaoDataProgramacao = UtilityGeracaoOrdemServicoPlanoManutencao.gerarOrdemServicoPlanoManutencao(planosBuilded, StaticObjects.getOpcoesManutencEquip().getTipoDataUltimaManutencao(), null, null, StaticObjects.getOpcoesManutencEquip());
            // Only the orders are kept from the date-change wrappers.
            for(OrdemServicoAlteracaoDataProgramacao osAlracaoDataProgramaca : ordensServicoAlteracaoDataProgramacao){
                ordensServico.add(osAlracaoDataProgramaca.getOrdemServico());
            }
            for (OrdemServico os : ordensServico) {
                // Each order gets its own schedule, built from the order's own fields.
                os.setCronogramaOrdemServico(getCronogramaOrdemServico(os));
            }
            for (OrdemServico os : ordensServico) {
                for (PlanoManutencaoAtivo plano : os.getPlanosManutencaoAtivo()) {
                    for (Coleta coleta : coletas) {
                        // When several rows match the same order, the last matching row in the
                        // list is the one attached.
                        if (coleta.getAtivo().equals(os.getEquipamento()) && coleta.getTipoPontoControle().equals(plano.getTipoPontoControle())) {
                            os.setColeta(coleta);
                        }
                    }
                }
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("ordensServico", ordensServico);
            request.setAttribute("opcoesManutencEquip", StaticObjects.getOpcoesManutencEquip());

            // The service stores the orders and returns the saved list. The caller reads an empty
            // list as no order generated and null as failure.
            return (List) ServiceFactory.getServiceOrdemServico().execute(request, "saveOrdensServicoComFechamento");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao Gerar Ordens de Serviço para o Plano excedido!");
            return null;
        }
    }

    /**
     * The schedule copies the order's cost center, scheduled date, company, asset, sector, status
     * and service type, is marked as not simulated and is stamped with the current time. Its plan
     * entries point back to it, so the order and the schedule reference each other.
     */
    private CronogramaOrdemServico getCronogramaOrdemServico(OrdemServico os) {
        CronogramaOrdemServico cronograma = new CronogramaOrdemServico();
        cronograma.setCentroCusto(os.getCentroCusto());
        cronograma.setDataCadastro(new Date());
        cronograma.setDataProgramada(os.getDataProgramada());
        cronograma.setEmpresa(os.getEmpresa());
        cronograma.setEquipamento(os.getEquipamento());
        cronograma.setSetorExecutante(os.getSetorExecutante());
        cronograma.setSimulado((short) 0);
        cronograma.setStatus(os.getStatus());
        cronograma.setTipoServico(os.getTipoServico());
        cronograma.setOrdemServico(os);
        cronograma.setPlanoManutencao(getPlanoManutencaoCronograma(os, cronograma));
        return cronograma;
    }

    private Integer getValorColetaLimite(Equipamento ativo, TipoPontoControle tipoPontoControle, PlanoManutencaoAtivo planoManutencaoAtivo) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("ativo", ativo);
        request.setAttribute("tipoPontoControle", tipoPontoControle);
        request.setAttribute("planoManutencaoAtivo", planoManutencaoAtivo);
        Coleta coletaLimite = (Coleta) CoreServiceFactory.getServicePlanoManutencaoAtivo().execute(request, "findColetaLimite");
        if (coletaLimite != null) {
            return coletaLimite.getValorAcumulado();
        }
        return 0;
    }

    /**
     * Returns false as soon as any row lacks a date/time; an empty table passes.
     */
    private Boolean validarDataHoraColeta() {
        for (Coleta coleta : (List<Coleta>) tblColetas.getObjects()) {
            if (coleta.getDataHoraColeta() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rejects null and non-positive values, compared by intValue, so only the integer part counts.
     */
    private Boolean validarValorColeta() {
        for (Coleta coleta : (List<Coleta>) tblColetas.getObjects()) {
            if (coleta.getValorColeta() == null || coleta.getValorColeta().intValue() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Entry point for other screens. It skips the finder path's loading and parent checks, so the
     * asset's control point and sub-asset lists must already be readable.
     */
    public void setEquipamento(Equipamento equipamento) {
        addColeta(equipamento);
    }

    /**
     * Adds the asset's row, then one row for each sub-asset that shares the chosen control point
     * link. With exactly one link, an inactive link stops the method and no row is added.
     */
    public void addColeta(Equipamento equipamento) {
        TipoPontoControle tipoPontoControle = null;
        TipoPontoControleAtivo tipoPontoControleAtivo = null;
        // With more than one control point type, the row is added with no type, and the user then
        // picks one. The pick is applied to the last row in the table whose asset equals this
        // one, which is the row just added.
        if (equipamento.getTipoPontoControleAtivo().size() > 1) {
            tblColetas.addRow(ColetaUtilities.createColeta(equipamento, null));
            tipoPontoControle = SelectTipoPontoControleFrame.getInstance(equipamento.getTipoPontoControleAtivo());
            // The chosen type is mapped back to its link so that sub-asset rows can be matched
            // below; the result is null when no link has that type.
            tipoPontoControleAtivo = findTipoPontoControleAtivo(tipoPontoControle, equipamento.getTipoPontoControleAtivo());
            Coleta coletaNova = null;
            for (Coleta c : (List<Coleta>) tblColetas.getObjects()) {
                if (c.getAtivo().equals(equipamento)) {
                    coletaNova = c;
                }
            }
            if (coletaNova != null) {
                coletaNova.setTipoPontoControle(tipoPontoControle);
            }
        } else if (equipamento.getTipoPontoControleAtivo() != null && !equipamento.getTipoPontoControleAtivo().isEmpty()) {
            tipoPontoControleAtivo = equipamento.getTipoPontoControleAtivo().get(0);
            // Zero in the link's active flag means inactive, as the message states.
            if (tipoPontoControleAtivo.getAtivo() == 0) {
                ContatoDialogsHelper.showError("O Tipo Ponto de Controle do Ativo selecionado se encontra inativo!");
                return;
            }
            tipoPontoControle = tipoPontoControleAtivo.getTipoPontoControle();
            tblColetas.addRow(ColetaUtilities.createColeta(equipamento, tipoPontoControle));
        }
        if (equipamento.getAtivos() != null && !equipamento.getAtivos().isEmpty()) {
            for (Equipamento ativo : equipamento.getAtivos()) {
                // contains relies on the link's equals, so sub-assets without the same link get no
                // row.
                if (ativo.getTipoPontoControleAtivo().contains(tipoPontoControleAtivo)) {
                    tblColetas.addRow(ColetaUtilities.createColeta(ativo, tipoPontoControle));
                }
            }
        }
    }

    /**
     * Must run after validarDataHoraColeta, because it reads each date without a null check;
     * isValidBeforeSave keeps that order.
     */
    private Boolean validarDataHoraColetaMaiorQueAtual() {
        for (Coleta c : (List<Coleta>) tblColetas.getObjects()) {
            if (c.getDataHoraColeta().after(ContatoDateUtil.toTimestamp(new Date()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rows added for an asset with several types stay null here until a type is picked.
     */
    private Boolean validarTipoPontoControle() {
        for (Coleta c : (List<Coleta>) tblColetas.getObjects()) {
            if (c.getTipoPontoControle() == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Saves every row in the table, not only the selected one.
        saveColetas((List<Coleta>) tblColetas.getObjects());
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Search is refused for this screen.
        throw new ExceptionService("Pesquisa não permitida para este recurso!");
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order and stop at the first failure, each showing its own message:
        // a selected row, then types, dates, values, order against previous readings, growth
        // against them, and no date in the future.
        Boolean retValue = true;
        retValue = (tblColetas.getSelectedObject() != null);
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro selecione um registro da tabela!");
            return false;
        }
        retValue = validarTipoPontoControle();
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe o Tipo Ponto de Controle de todoas");
            return false;
        }
        retValue = validarDataHoraColeta();
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe a Data/Hora de todas as coletas!");
            return false;
        }
        retValue = validarValorColeta();
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe o Valor de todas as coletas!");
            return false;
        }
        retValue = ColetaUtilities.validarDataHoraColetaAnterior(tblColetas.getObjects());
        if (!retValue) {
            ContatoDialogsHelper.showError("Uma coleta não pode conter data/hora menor ou igual do que da coleta anterior do "
                    + "mesmo Sub-Componente e Tipo Ponto de Controle!");
            return false;
        }
        retValue = ColetaUtilities.validarValorColetaAnterior(tblColetas.getObjects());
        if (!retValue) {
            ContatoDialogsHelper.showError("Uma coleta não pode conter um valor menor ou igual do que o da coleta anterior do "
                    + "mesmo Sub-Componente e Tipo Ponto de Controle!");
            return false;
        }
        retValue = validarDataHoraColetaMaiorQueAtual();
        if (!retValue) {
            ContatoDialogsHelper.showError("Uma coleta não pode ter data maior do que a data atual!");
            return false;
        }
        return retValue;
    }

    /**
     * The asset is initialized first with depth 1 so its sub-asset list can be walked, and then
     * each direct sub-asset is initialized with the same depth. Any failure shows an error and
     * returns false, and the caller then stops.
     */
    private boolean initializeEquipamento(Equipamento equipamento) {
        try {
            Service.initialize(DAOFactory.getInstance().getEquipamentoDAO(), equipamento, 1);
            for (Equipamento e : equipamento.getAtivos()) {
                Service.initialize(DAOFactory.getInstance().getEquipamentoDAO(), e, 1);
            }
            return true;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao inicializar Ativo!");
            return false;
        }
    }

    /**
     * Collects the rows whose asset is a direct sub-asset of the given row's asset, then adds the
     * row itself last. Example: parent P with sub-assets A and B, and rows P, A, B and C, gives A,
     * B, P.
     */
    private List getColetasToDelete(Coleta coleta) {
        List<Coleta> coletasTable = (List<Coleta>) tblColetas.getObjects();
        List<Coleta> coletasToReturn = new ArrayList<Coleta>();
        for (Coleta c : coletasTable) {
            if (coleta.getAtivo().getAtivos().contains(c.getAtivo())) {
                coletasToReturn.add(c);
            }
        }
        coletasToReturn.add(coleta);
        return coletasToReturn;
    }

    @Override
    public List<Object> deleteBeforeAction(List<Object> objects, Object source) {
        List toDelete = new ArrayList<Object>();
        if (source.equals(tblColetas)) {
            try {
                for (Object o : objects) {
                    Coleta toRemove = (Coleta) o;
                    Boolean hasPai = EquipamentoUtilities.equipamentoTemPai(toRemove.getAtivo());
                    if (!hasPai) {
                        if (toRemove.getAtivo().getAtivos() == null || toRemove.getAtivo().getAtivos().isEmpty()) {
                            toDelete.add(toRemove);
                        } else {
                            toDelete.addAll(getColetasToDelete(toRemove));
                        }
                    }
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                ContatoDialogsHelper.showError("Erro ao remover Coleta da Tabela!");
                return null;
            }
        }
        return toDelete;
    }

    /**
     * Returns the first link whose type equals the given one, or null when none matches.
     */
    private TipoPontoControleAtivo findTipoPontoControleAtivo(TipoPontoControle tipoPontoControle, List<TipoPontoControleAtivo> tiposPontoControleAtivo) {
        for (TipoPontoControleAtivo tipoPontoControleAtivo : tiposPontoControleAtivo) {
            if (tipoPontoControleAtivo.getTipoPontoControle().equals(tipoPontoControle)) {
                return tipoPontoControleAtivo;
            }
        }
        return null;
    }

    /**
     * For each reading, plan, plan asset and generated order, resets the counter to zero and
     * records the reading number. This happens when the reading, the order and the plan asset
     * share the same asset, the order covers this plan, and the control point types agree. The
     * loop order does not change the result.
     */
    private void atualizaValorAcumulado(List<OrdemServico> osGeradas, List<PlanoManutencaoAtivo> planos, List<Coleta> coletas) {
        for (Coleta c : coletas) {
            for (PlanoManutencaoAtivo plano : planos) {
                for (AtivoDataUltimaManutencao ativo : plano.getAtivos()) {
                    for (OrdemServico os : osGeradas) {
                        for (PlanoManutencaoAtivo p : os.getPlanosManutencaoAtivo()) {
                            if (c.getAtivo().equals(os.getEquipamento()) && plano.equals(p) && os.getEquipamento().equals(ativo.getAtivo()) && c.getTipoPontoControle().equals(p.getTipoPontoControle())) {
                                ativo.setValorAcumulado(0);
                                ativo.setNumeroColetaGerada(c.getNumeroColeta());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one schedule entry per plan on the order, each linked to the given schedule; an order
     * with no plans gets an empty list.
     */
    private List<CronogramaPlanoManutencaoAtivo> getPlanoManutencaoCronograma(OrdemServico os, CronogramaOrdemServico crono) {
        List<CronogramaPlanoManutencaoAtivo> planos = new ArrayList<CronogramaPlanoManutencaoAtivo>();
        if (os.getPlanosManutencaoAtivo() != null && !os.getPlanosManutencaoAtivo().isEmpty()) {
            for (PlanoManutencaoAtivo p : os.getPlanosManutencaoAtivo()) {
                CronogramaPlanoManutencaoAtivo c = new CronogramaPlanoManutencaoAtivo();
                c.setCronograma(crono);
                c.setPlanoManutencaoAtivo(p);
                planos.add(c);
            }
        }
        return planos;
    }
}
