/*
 * Screen that records an ExclusaoColeta: the user picks an equipment and a control-point type,
 * rows holding the last coleta of the equipment and of each sub-component are added, and
 * confirming deletes those coletas and winds back the maintenance plans tied to them. Rows are
 * HashMaps read by key, "coleta" when validating and deleting and "logColeta" when filling the
 * saved record. Two boolean fields carry the outcome of a helper back to its caller, which checks
 * it right after the call. A saved exclusion cannot be edited, cloned or deleted; each of those
 * actions throws ExceptionService.
 */
package mentor.gui.frame.manutencequipamentos.exclusaocoletas;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.ExclusaoColeta;
import com.touchcomp.basementor.model.vo.LogColeta;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.manutencequipamentos.coleta.SelectTipoPontoControleFrame;
import mentor.gui.frame.manutencequipamentos.exclusaocoletas.model.ExclusaoColetaColumnModel;
import mentor.gui.frame.manutencequipamentos.exclusaocoletas.model.ExclusaoColetaTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.coleta.ColetaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

public class ExclusaoColetaFrame extends BasePanel implements ActionListener {
    private static Logger logger = Logger.getLogger(ExclusaoColetaFrame.class);

    private ContatoButton btnAddColeta;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane2;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private MentorTable tblColetas;
    /**
     * Set by initializeEquipamento: false until the equipment and all its sub-components load, so
     * addColeta stops after any load error.
     */
    private boolean equipamentoInicializado;
    /**
     * Reset by deleteColeta before plan values are recalculated and set to true by
     * getValorAcumulado or getUltimaColeta when a query fails, which makes deleteColeta stop
     * before anything is deleted.
     */
    private boolean calculoPlanosFalhou;

    /**
     * initTable must run after initComponents, since it swaps the placeholder model built there
     * for the real table and column models.
     */
    public ExclusaoColetaFrame() {
        initComponents();
        initListeners();
        initTable();
    }

    private void initComponents() {
        jScrollPane2 = new JScrollPane();
        tblColetas = new MentorTable();
        contatoPanel1 = new ContatoPanel();
        btnAddColeta = new ContatoButton();
        pnlCabecalho = new ContatoCabecalhoPadrao();

        setLayout(new GridBagLayout());

        tblColetas.setModel(new DefaultTableModel(
            new Object[][] {
                { null, null, null, null },
                { null, null, null, null },
                { null, null, null, null },
                { null, null, null, null }
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblColetas);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 429;
        gridBagConstraints.ipady = 400;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane2, gridBagConstraints);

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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);
    }

    private void initListeners() {
        btnAddColeta.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAddColeta)) {
            // Passing null makes addColeta ask the user for the equipment through the finder.
            addColeta(null);
        }
    }

    /**
     * Adds rows for one equipment: the given one, or one chosen in the finder when null. After
     * loading it and its sub-components, the user picks one of its control-point types, and the
     * last coleta log for that type is taken for the equipment and then for each direct
     * sub-component. Rows are added without removing those already in the table.
     */
    private void addColeta(Equipamento linkedEquipamento) {
        Equipamento equipamento;
        if(linkedEquipamento==null)
          equipamento = (Equipamento) FinderFrame.findOne(DAOFactory.getInstance().getEquipamentoDAO());
        else
          equipamento = linkedEquipamento;
        // Finder closed with no choice: nothing is added.
        if (equipamento == null)
          return;
        TipoPontoControle tipoPontoControle=null;
        
        List<HashMap> logs = new ArrayList<>();
        HashMap logToSet = new HashMap<>();

        initializeEquipamento(equipamento);
        // The load error has already been logged and shown.
        if (!equipamentoInicializado)
            return;

        if (equipamento.getTipoPontoControleAtivo().size() > 0) {
            try {
                tipoPontoControle=SelectTipoPontoControleFrame.getInstance( equipamento.getTipoPontoControleAtivo());
                logToSet = ColetaUtilities.createLogColetaLastColeta(equipamento,tipoPontoControle);
                
                // Sub-components are only searched when the equipment itself has a log for the
                // type; otherwise logs stays empty and the error below is shown.
                if (logToSet != null) {
                    logs.add(logToSet);
                    for (Equipamento subComponente : equipamento.getAtivos()) {
                        logToSet = ColetaUtilities.createLogColetaLastColeta(subComponente,tipoPontoControle);
                        if (logToSet != null) {
                            logs.add(logToSet);
                        }
                    }
                }
                
                if (!logs.isEmpty()) {
                    tblColetas.addRows(logs, false);
                } else {
                    ContatoDialogsHelper.showError("O ativo não possui nenhuma coleta para este Tipo Ponto de Controle!");
                }

            } catch (ExceptionService ex) {
                // Rows are added only after all logs are built, so a failure here adds no rows
                // from this call.
                logger.error(ex.getMessage(), ex);
                ContatoDialogsHelper.showError("Erro ao adicionar Coletas para a tabela!");
            }
        } else
            ContatoDialogsHelper.showError("Equipamento selecionado não possui nenhum Tipo Ponto de Controle!");
    }

    /**
     * Order matters: linked plans are found and recalculated in memory first, the whole call
     * aborts if any recalculation query failed, then the coletas are deleted, and only after that
     * are the changed plans saved. An ExceptionService whose message contains "registros
     * vinculados" is passed on with that message; every other one, including the abort thrown
     * inside this try, becomes the generic deletion error.
     */
    private void deleteColeta() throws ExceptionService {
        try {
            List<Coleta> coletas = new ArrayList<>();
            for (Object ob : tblColetas.getObjects()) {
                HashMap h = (HashMap) ob;
                coletas.add((Coleta) h.get("coleta"));
            }

            List<PlanoManutencaoAtivo> planos = ColetaUtilities.getPlanosVinculadosColeta(coletas);
            // The flag keeps its value between calls, so it is cleared before each recalculation.
            calculoPlanosFalhou = false;
            atualizaValoresPlanosVinculados(coletas, planos);
            if (calculoPlanosFalhou)
                throw new ExceptionService("Erro ao deletar Coletas!");
            ColetaUtilities.deleteColetas(tblColetas.getObjects());
            // Plans are saved only when at least one is linked to the deleted coletas.
            if (planos != null && !planos.isEmpty())
                ColetaUtilities.saveListPlanoManutencaoAtivo(planos);
        } catch (ExceptionService ex) {
            if (ex.getMessage().contains("registros vinculados"))
                throw new ExceptionService(ex.getMessage());

            throw new ExceptionService("Erro ao deletar Coletas!");
        }

    }

    private void initTable() {
        tblColetas.setModel(new ExclusaoColetaTableModel(new ArrayList()));
        tblColetas.setColumnModel(new ExclusaoColetaColumnModel());
        tblColetas.setReadWrite();
    }

    /**
     * Loads the equipment and each of its direct sub-components through the equipment DAO; the
     * flag turns true only when every load succeeds, and a failure is logged and shown in a
     * dialog.
     */
    private void initializeEquipamento(Equipamento equipamento) {
        equipamentoInicializado = false;
        try {
            Service.initialize(DAOFactory.getInstance().getEquipamentoDAO(), equipamento, 1);
            for (Equipamento e : equipamento.getAtivos()) {
                Service.initialize(DAOFactory.getInstance().getEquipamentoDAO(), e, 1);
            }
            equipamentoInicializado = true;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao inicializar Ativo!");
        }
    }

    /**
     * Shows a saved exclusion: the header identifier is set only for a positive value, and each
     * LogColeta is wrapped by buildHash, so these rows hold only the "logColeta" key.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ExclusaoColeta vo = (ExclusaoColeta) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            tblColetas.addRows(buildHash(vo.getColetas()), false);

        }
    }

    /**
     * Builds a fresh ExclusaoColeta from the screen on every call, copying the identifier only
     * when positive, stamping the logged-in user and taking the coletas from each row's
     * "logColeta" value.
     */
    @Override
    public void screenToCurrentObject() {
        ExclusaoColeta vo = new ExclusaoColeta();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }

        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setColetas(getColetasFromHash(tblColetas.getObjects()));

        currentObject = vo;
    }

    /**
     * Save goes ahead only when coletas are present, validaColetaInicial passes and showQuestion
     * returns 0; any other answer cancels without a message.
     */
    @Override
    public boolean isValidBeforeSave() {
        ExclusaoColeta vo = (ExclusaoColeta) currentObject;
        Boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getColetas());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe as coletas a serem deletas!");
            return false;
        }

        // Passes only when no row's coleta has a posterior coleta. If any row has one, the save
        // is refused.
        retValue = validaColetaInicial(tblColetas.getObjects());
        if (!retValue) {
            ContatoDialogsHelper.showError("Não é possível deletar coletas iniciais!");
            return false;
        }

        if (0 == ContatoDialogsHelper.showQuestion("Tem certeza que quer deletar a(s) coleta(s)?"))
            return true;
        return false;

    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOExclusaoColeta();
    }

    @Override
    public void getFirstFocus() {

    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The coletas are deleted first, so an ExceptionService from deleteColeta propagates to
        // the caller before the exclusion record is saved.
        deleteColeta();
        super.confirmAction();
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Não é permitido editar uma Exclusão de Coleta!");
    }

    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Clone não disponível para este recurso!");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Não é permitido deletar uma Exclusão de Coleta!");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Não é permitido deletar uma Exclusão de Coleta!");
    }

    /**
     * Lets other screens add rows for a known equipment, skipping the finder.
     */
    public void setEquipamento(Equipamento ativo) {
        addColeta(ativo);
    }

    /**
     * A row without a "logColeta" key adds null to the list, since HashMap.get returns null for a
     * missing key.
     */
    private List<LogColeta> getColetasFromHash(List<HashMap> hash) {
        List<LogColeta> logColetaToReturn = new ArrayList<>();
        for (HashMap h : hash) {
            logColetaToReturn.add((LogColeta) h.get("logColeta"));
        }
        return logColetaToReturn;
    }

    /**
     * Wraps each log in its own map under "logColeta", the same key getColetasFromHash reads back.
     */
    private List<HashMap> buildHash(List<LogColeta> LogColetas) {
        List<HashMap> hashToReturn = new ArrayList<>();
        for (LogColeta log : LogColetas) {
            HashMap h = new HashMap<>();
            h.put("logColeta", log);
            hashToReturn.add(h);
        }
        return hashToReturn;
    }

    /**
     * Loads the exclusion and each of its logs; a failure is only logged, with no dialog.
     */
    @Override
    public void initializeObject(Object o) {
        try {
            ExclusaoColeta vo = (ExclusaoColeta) o;
            Service.initialize(getDAO(), vo, 1);
            for (LogColeta logColeta : vo.getColetas()) {
                Service.initialize(DAOFactory.getInstance().getDAOExclusaoColeta(), logColeta, 1);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * True only when every row's coleta has no posterior, whether or not it has a previous coleta.
     * An empty list gives false.
     */
    private Boolean validaColetaInicial(List<HashMap> objects) {
        Coleta c = null;
        for (HashMap h : objects) {
            c = (Coleta) h.get("coleta");
            if (c.getColetaPosterior() != null)
                return false;
        }
        return !objects.isEmpty();
    }

    /**
     * Rolls back, in memory, every AtivoDataUltimaManutencao whose ativo matches a deleted
     * coleta's ativo, in a plan with the same control-point type; the changes reach the database
     * only when deleteColeta saves the plans. Which of three cases applies depends on whether the
     * coleta has a previous one and on how its number compares with the entry's
     * numeroColetaGerada.
     */
    private void atualizaValoresPlanosVinculados(List<Coleta> coletas, List<PlanoManutencaoAtivo> planos) {
        for (Coleta c : coletas) {
            for (PlanoManutencaoAtivo p : planos) {
                for (AtivoDataUltimaManutencao ativo : p.getAtivos()) {
                    if (c.getAtivo().equals(ativo.getAtivo())
                            && c.getTipoPontoControle().equals(p.getTipoPontoControle())) {
                        // Coleta after numeroColetaGerada: its increment is taken back out. With
                        // valorAcumulado 50, previous value 1000 and deleted value 1030, the sum
                        // becomes 50 + (1000 - 1030) = 20, and the last maintenance value becomes
                        // 1000. Values are cut to int.
                        if (c.getColetaAnterior() != null && c.getNumeroColeta() > ativo.getNumeroColetaGerada()) {
                            ativo.setValorAcumulado((ativo.getValorAcumulado().intValue()
                                    + (c.getColetaAnterior().getValorColeta().intValue() - c.getValorColeta().intValue())));
                            ativo.setValorUltimaManutencao(c.getColetaAnterior().getValorColeta());

                        } else if (c.getColetaAnterior() != null && c.getNumeroColeta() <= ativo.getNumeroColetaGerada()) {
                            // Coleta at or before numeroColetaGerada: the accumulated value and
                            // the generated coleta number are rebuilt from the remaining coletas
                            // by query.
                            ativo.setValorAcumulado(getValorAcumulado(p, c));
                            ativo.setValorUltimaManutencao(c.getColetaAnterior().getValorColeta());
                            ativo.setNumeroColetaGerada(getUltimaColeta(p, c));
                        } else {
                            // No previous coleta: the entry is reset to zero.
                            ativo.setValorAcumulado(0);
                            ativo.setValorUltimaManutencao(0);
                            ativo.setNumeroColetaGerada(0L);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the accumulated value from the other coletas of the same ativo and control-point
     * type, newest numeroColeta first. It finds the newest of them that an OrdemServico points to,
     * then adds value minus previous value for each later coleta that has a previous one. With the
     * order at coleta 4 and coletas 5 (120, previous 100) and 6 (150, previous 120), the total is
     * 20 + 30 = 50. A zero total falls back to the valorAcumulado of c's previous coleta. On a
     * query error the sum so far is returned and calculoPlanosFalhou is set.
     */
    private Integer getValorAcumulado(PlanoManutencaoAtivo p, Coleta c) {
        Integer valorAcumuladoTotal = 0;
        Long numeroUltimaColeta = 0L;

        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOColeta().getVOClass());
            b.and().equal("ativo", c.getAtivo());
            b.and().equal("tipoPontoControle", c.getTipoPontoControle());
            b.and().notEqual("identificador", c.getIdentificador());
            b.descend("numeroColeta");

            List<Coleta> coletas = Service.executeSearch(b);

            for (Coleta coleta : coletas) {
                BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOOrdemServicoCore()
                        .getVOClass());
                bc.and().equal("coleta", coleta);
                bc.select(new String[] { "coleta.numeroColeta" });
                numeroUltimaColeta = (Long) Service.executeSearchUniqueResult(bc);
                // The first positive number found marks the newest coleta with an order; if none
                // is found, the last query's result is kept and a null becomes 0 below, so every
                // coleta with a previous one counts.
                if (numeroUltimaColeta != null && numeroUltimaColeta > 0) {
                    break;
                }
            }

            if (numeroUltimaColeta == null) {
                numeroUltimaColeta = 0L;
            }

            for (Coleta coleta : coletas) {
                if (numeroUltimaColeta < coleta.getNumeroColeta()) {
                    if (coleta.getColetaAnterior() != null) {
                        valorAcumuladoTotal = coleta.getValorColeta().intValue()
                                - coleta.getColetaAnterior().getValorColeta().intValue() + valorAcumuladoTotal.intValue();
                    }
                }
            }
            if (valorAcumuladoTotal == 0 && c.getColetaAnterior() != null) {
                valorAcumuladoTotal = c.getColetaAnterior().getValorAcumulado();
            }
            return valorAcumuladoTotal;
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao calcular novo valor Acumulado!");
            calculoPlanosFalhou = true;
        }

        return valorAcumuladoTotal;
    }
    
    /**
     * Returns the numeroColeta of the newest other coleta, of the same ativo and control-point
     * type, that an OrdemServico points to, using the same search as getValorAcumulado; a query
     * error shows a dialog, sets calculoPlanosFalhou and keeps the result found so far.
     */
    private Long getUltimaColeta(PlanoManutencaoAtivo p, Coleta c){
        Long numeroUltimaColeta = 0L;
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOColeta().getVOClass());
            b.and().equal("ativo", c.getAtivo());
            b.and().equal("tipoPontoControle", c.getTipoPontoControle());
            b.and().notEqual("identificador", c.getIdentificador());
            b.descend("numeroColeta");

            List<Coleta> coletas = Service.executeSearch(b);

            for (Coleta coleta : coletas) {
                BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOOrdemServicoCore()
                        .getVOClass());
                bc.and().equal("coleta", coleta);
                bc.select(new String[] { "coleta.numeroColeta" });
                numeroUltimaColeta = (Long) Service.executeSearchUniqueResult(bc);
                if (numeroUltimaColeta != null && numeroUltimaColeta > 0) {
                    break;
                }
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);

            DialogsHelper.showError("Erro ao calcular o Número Coleta Gerada!");
            calculoPlanosFalhou = true;
        }
        
        // A null from the last order lookup becomes 0, so numeroColetaGerada is never set to null.
        if (numeroUltimaColeta == null) {
            numeroUltimaColeta = 0L;
        }
            return numeroUltimaColeta;
    }

}
