/*
 * Lets the user list eSocial events that have not been sent yet, choosing between Produção and
 * Produção Restrita with the radio buttons. Clicking "Buscar Eventos" hands a MentorRunnable to
 * MainFrame, and that task runs buscarEventos. buscarEventos asks the saneamento eSocial service
 * for three things in turn: unsent pre-events, collaborators and rescissions. It turns each result
 * into an EsocEvento and appends all of them to the table in a single call. Only the pre-events
 * are filtered by the selected radio. Collaborators and rescissions are wrapped in new, unsaved
 * pre-event and event objects built by the createEsoc overloads.
 */
package mentor.gui.frame.rh.qualificacaocadastral.repositorioeventos;

import com.touchcomp.basementor.constants.enums.EnumEsocialFormaGerEvento;
import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.EvtESocialColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.EvtESocialTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class RepositorioEventosESocialFrame extends JPanel {

    /**
     * Returned by getTipo when Produção is selected, and matched with equals against each
     * pre-event's getEventoProdRestritaProducao. TIPO_PRODUCA_RESTRITA (0) is returned in every
     * other case.
     */
    private Short TIPO_PRODUCAO = 1;
    private Short TIPO_PRODUCA_RESTRITA = 0;

    public RepositorioEventosESocialFrame() {
        initComponents();
        this.putClientProperty("ACCESS", -10);
        // Must run after initComponents, because it replaces the placeholder model set there and
        // needs tblEventos already built.
        initTable();
    }

    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        jScrollPane2 = new JScrollPane();
        tblEventos = new ContatoTable();
        btnEventosNaoGerados = new ContatoSearchButton();
        pnlOrdenacao = new ContatoPanel();
        rdbProducao = new ContatoRadioButton();
        rdbProducaoRestrita = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        // Placeholder four-by-four model; initTable swaps it for EvtESocialTableModel right after
        // construction.
        tblEventos.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblEventos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The table sits at grid row 5, below the button (row 3) and the radio panel (row 1). Its
        // weights and BOTH fill let it take the extra space when the panel grows.
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        btnEventosNaoGerados.setText("Buscar Eventos");
        btnEventosNaoGerados.setMinimumSize(new Dimension(170, 20));
        btnEventosNaoGerados.setPreferredSize(new Dimension(170, 20));
        btnEventosNaoGerados.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEventosNaoGeradosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(btnEventosNaoGerados, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Evento", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(200, 50));
        pnlOrdenacao.setPreferredSize(new Dimension(250, 50));

        // Both radios share one group, so at most one is selected. Nothing here selects one at
        // start, which makes getTipo return the restricted value until the user picks Produção.
        contatoButtonGroup1.add(rdbProducao);
        rdbProducao.setText("Produção");
        pnlOrdenacao.add(rdbProducao, new GridBagConstraints());

        contatoButtonGroup1.add(rdbProducaoRestrita);
        rdbProducaoRestrita.setText("Produção Restrita");
        pnlOrdenacao.add(rdbProducaoRestrita, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);
    }

    private void btnEventosNaoGeradosActionPerformed(ActionEvent evt) {
        eventos();
    }

    /**
     * Wraps the search in a MentorRunnable registered with MainFrame instead of calling
     * buscarEventos directly from the button listener.
     */
    private void eventos(){
        MentorRunnable e = new MentorRunnable(getClass().getCanonicalName(), "Buscando dados no repositori") {

            @Override
            public void run() {
                buscarEventos();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Builds the event list in three passes that share one request context. "empresa" is set for
     * every call, while "opcoes" is added only before the rescission query, so the first two calls
     * do not carry it.
     */
    private void buscarEventos(){
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // The result is a raw List and each element is cast to EsocPreEvento.
            List aux =(List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(r, "buscarEventosNaoEnviados");
            // nrSeq is never changed in this method, so every event built below gets sequence
            // number 1.
            int nrSeq = 1;
            List<EsocEvento> eventos = new LinkedList<EsocEvento>();
            for (Object object : aux) {
                EsocPreEvento esoc =(EsocPreEvento)object;
                // Keeps only pre-events for the selected environment. For example, with Produção
                // selected getTipo returns 1, so a pre-event whose flag is 0 is skipped.
                if(esoc.getEventoProdRestritaProducao().equals(getTipo())){
                    // A pre-event with no linked event gets a fresh EsocEvento with status text
                    // "Nao enviado". One that already has an event is listed with that existing
                    // object unchanged.
                    if(esoc.getEsocEvento()==null){
                        EsocEvento evt = new EsocEvento();
                        evt.setDataGeracao(new Date());
                        evt.setDescricaoStatus("Nao enviado");
                        evt.setPreEvento(esoc);
                        evt.setNrSeqEvtLote(nrSeq);
                        evt.setIdTagEventoEsocial(" ");
                        eventos.add(evt);
                    }else{
                        eventos.add(esoc.getEsocEvento());
                    }
                }
            }
            
            // Collaborators are not filtered by getTipo. Each one gets a new pre-event and event
            // with status 0.
            aux =(List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(r, "buscarColaboradoresNaoEnviados");
            for (Object obj : aux) {
                Colaborador colaborador = (Colaborador) obj;
                EsocPreEvento e = createEsoc(colaborador);
                EsocEvento evt = new EsocEvento();
                evt.setDataGeracao(new Date());
                // The inclusion type goes on the pre-event, not on the event.
                e.setTipoEvento(EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value);
                evt.setDescricaoStatus("Não criado o evento");
                evt.setPreEvento(e);                
                evt.setStatus(0L);
                evt.setNrSeqEvtLote(nrSeq);
                evt.setIdTagEventoEsocial(" ");
                eventos.add(evt);
            }
            
            // The attribute stays in r after this call.
            r.setAttribute("opcoes",StaticObjects.getOpcoesESocial());
            aux =(List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(r, "buscarRecisoesNaoEnviadas");
            for (Object obj : aux) {
                Recisao rec = (Recisao) obj;
                EsocPreEvento e = createEsoc(rec);
                EsocEvento evt = new EsocEvento();
                evt.setDataGeracao(new Date());
                e.setTipoEvento(EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value);
                evt.setDescricaoStatus("Não criado o evento");
                evt.setPreEvento(e);                
                evt.setStatus(0L);
                evt.setNrSeqEvtLote(nrSeq);
                evt.setIdTagEventoEsocial(" ");
                eventos.add(evt);
            }
            // Rows are added only after all three queries succeed. An ExceptionService from any
            // query or type lookup skips this call and shows the error dialog instead.
            tblEventos.addRows(eventos , false);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao buscar os eventos: " + ex.getMessage());
        }
    }

    /**
     * The model starts with a null list and is filled later through addRows.
     */
    private void initTable() {
        tblEventos.setModel(new EvtESocialTableModel(null));
        tblEventos.setColumnModel(new EvtESocialColumnModel(false));
        tblEventos.setReadWrite();
        tblEventos.setGetOutTableLastCell(false);
        tblEventos.setProcessFocusFirstCell(false);
    }

    /**
     * Returns 1 only when Produção is selected. Otherwise it returns 0, including when neither
     * radio is selected.
     */
    private Short getTipo(){
        if(rdbProducao.isSelected()){
            return TIPO_PRODUCAO;
        }
        return TIPO_PRODUCA_RESTRITA;
    }


    /**
     * Builds an in-memory pre-event for a collaborator. Validity starts at the admission date with
     * no end date, sending is not disabled (0), generation is automatic, the logged company and
     * user are set, and the entity is identified by the registration number. Throws
     * ExceptionService if the type lookup fails.
     */
    private EsocPreEvento createEsoc(Colaborador colaborador) throws ExceptionService {
        EsocPreEvento pre = new EsocPreEvento();
        pre.setDataCadastro(new Date());
        pre.setDataFimVal(null);
        pre.setDataInicioVal(colaborador.getDataAdmissao());
        pre.setDesativarEnvio((short) 0);
        pre.setEmpresa(StaticObjects.getLogedEmpresa());
        pre.setFormaGeracao(EnumEsocialFormaGerEvento.TIPO_EVENTO_AUTOMATICO.value);
        pre.setUsuario(StaticObjects.getUsuario());
        pre.setDescricaoEntidade("Colaborador");
        pre.setIdentificacaoEntidade(colaborador.getNumeroRegistro());
        // One primary-key lookup runs for each collaborator.
        pre.setTipoEventoEsocial(getTipoEventoESocial(14L));
        pre.setColaborador(colaborador);
        return pre;
    }

    /**
     * Same shape as the collaborator overload, but validity starts at the afastamento date, the
     * entity is described as "Desligamento" and identified by the rescission's identificador, and
     * the event type comes from id 21.
     */
    private EsocPreEvento createEsoc(Recisao r) throws ExceptionService {
        EsocPreEvento pre = new EsocPreEvento();
        pre.setDataCadastro(new Date());
        pre.setDataFimVal(null);
        pre.setDataInicioVal(r.getDataAfastamento());
        pre.setDesativarEnvio((short) 0);
        pre.setEmpresa(StaticObjects.getLogedEmpresa());
        pre.setFormaGeracao(EnumEsocialFormaGerEvento.TIPO_EVENTO_AUTOMATICO.value);
        pre.setUsuario(StaticObjects.getUsuario());
        pre.setDescricaoEntidade("Desligamento");
        pre.setIdentificacaoEntidade(r.getIdentificador().toString());
        pre.setTipoEventoEsocial(getTipoEventoESocial(21L));
        pre.setRecisao(r);
         return pre;
    }

     /**
      * Loads the TipoEventoEsocial with this primary key through the core DAO and casts the
      * result.
      */
     private TipoEventoEsocial getTipoEventoESocial(Long id) throws ExceptionService{
        return (TipoEventoEsocial) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTipoEventoEsocial() , id);
    }

    // Variables declaration - do not modify
    private ContatoSearchButton btnEventosNaoGerados;
    private ContatoButtonGroup contatoButtonGroup1;
    private JScrollPane jScrollPane2;
    private ContatoPanel pnlOrdenacao;
    private ContatoRadioButton rdbProducao;
    private ContatoRadioButton rdbProducaoRestrita;
    private ContatoTable tblEventos;
    // End of variables declaration
}
