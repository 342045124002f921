/*
 * Service actions for contact relationships (RelPessoaContato). Each public method reads named
 * attributes from a CoreRequestContext and either delegates to a DAO or builds output itself. The
 * two email actions reattach the relationship, fill an HTML template from the classpath through
 * RelClienteContSistemaUtilities, and send it through the marketing email server held in
 * StaticObjects relationship options. Recipients come either from the relationship's own
 * semicolon-separated email string, or from the configured alternate addresses plus the users on
 * unfinished schedulings. The report actions either write an HTML summary into the temp directory,
 * or add a day count to each query row and export a Jasper listing.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TipoReembolsoContSistemas;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementorservice.model.Email;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.relclientecontsistemas.RelClienteContSistemaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionEmail;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.hibernate.LockMode;

public class RelPessoaContatoService extends Service {

    
    /**
     * Used only by enviarEmailContato, to record send failures that are not passed on to the
     * caller.
     */
    private static Logger logger = Logger.getLogger(RelPessoaContatoService.class);
    
    /**
     * Each constant's value is the exact name of one public action method in this class, so
     * renaming either side means renaming the other.
     */
    public static final String FIND_PROXIMO_NR_PROTOCOLO = "findProximoNrProtocolo";
    public static final String ENVIAR_EMAIL = "enviarEmail";
    public static final String ENVIAR_EMAIL_CONTATO = "enviarEmailContato";
    public static final String FIND_RELACIONADOS_ABERTOS = "findRelacionadosAbertos";
    public static final String FIND_RELACIONAMENTOS_VERSAO = "findRelacionadosVersao";
    public static final String GERAR_RELATORIO_RELACIONAMENTO_VERSAO = "gerarRelatorioRelacionamentoVersao";
    public static final String FIND_RELACIONADOS_MARKETING_ABERTOS = "findRelacionadosMarketingAbertos";
    public static final String LISTAGEM_RELACIONAMENTO_POR_PROCEDENCIA = "listagemRelacionamentoPorProcedencia";
    public static final String FIND_CUSTO_REEMBOLSO_POR_CLIENTE_AND_TIPO_REEMBOLSO = "findCustoReembolsoPorClienteAndTipoReembolso";
    public static final String FIND_RELACIONAMENTOS_AGENDADOS= "findRelacionamentosAgendados";
    
    public Object findProximoNrProtocolo(CoreRequestContext req) throws ExceptionService, ExceptionDatabase{
        return DAOFactory.getInstance().getDAORelPessoaContato().findProximoNrProtocolo();
    }    
    
    @SuppressWarnings("unchecked")
    public Object enviarEmail(CoreRequestContext req) throws ExceptionService, ExceptionDatabase{
        RelPessoaContato rel = (RelPessoaContato) req.getAttribute("relacionamento");        
        // LockMode.NONE asks Hibernate for no row lock. The call is made before any association of
        // rel (procedencia, agendamentos) is read below.
        DAOFactory.getInstance().getDAORelPessoaContato().lock(rel, LockMode.NONE);        
        Email e = new Email(false);
        // The subject combines the procedencia's email title with getNrProtocolo, while the
        // contact variant uses getIdentificador instead.
        e.setAssunto("Acme Sistemas - " + rel.getProcedenciaSolicitacaoContato().getTituloEmail() + " Protocolo: " + rel.getNrProtocolo());
        e.setRemetente("suporte@acmesistemas.example");        
        e.setCorpoMensagem(getCorpoMensagem(rel));
        // Both email actions send through the marketing server configured in the relationship
        // options.
        e.setServidor(getServidor());
        e.setDestinatarios(getDestinatarios(rel));
        try {
            CoreUtilityFactory.getUtilityEmail().sendEmail(e);
        } catch (ExceptionEmail ex) {
            throw new ExceptionService(ex);
        }
        return rel;
    }
    
    @SuppressWarnings("unchecked")
    public Object enviarEmailContato(CoreRequestContext req) throws ExceptionService, ExceptionDatabase{
        RelPessoaContato rel = (RelPessoaContato) req.getAttribute("relacionamento");        
        DAOFactory.getInstance().getDAORelPessoaContato().lock(rel, LockMode.NONE);        
        Email e = new Email(false);
        e.setAssunto("Atendimento relacionado com você - Protocolo: " + rel.getIdentificador());
        e.setRemetente("suporte@acmesistemas.example");        
        
        // The warning paragraph is placed in front of the same template body that enviarEmail
        // uses.
        String msg = "Atenção: este atendimento está relacionado com seu usuário. Verifique a data limite de finalização.<br><br>"+ getCorpoMensagem(rel);
        
        e.setCorpoMensagem(msg);
        e.setServidor(getServidor());
        e.setDestinatarios(getDestinatariosContato(rel));
        try {
            CoreUtilityFactory.getUtilityEmail().sendEmail(e);
        } catch (ExceptionEmail ex) {
            logger.error(ex.getMessage());
        }
        return rel;
    }    
    
    @SuppressWarnings("unchecked")
    public Object findRelacionadosAbertos(CoreRequestContext req) throws ExceptionService{
        java.util.Date dataIn = (java.util.Date) req.getAttribute("dataIn");
        java.util.Date dataFim = (java.util.Date) req.getAttribute("dataFim");
        Usuario u = (Usuario) req.getAttribute("usuario");
        Short tipoPesq = (Short) req.getAttribute("tipoPesq");
        ClassificacaoMarketing cl = (ClassificacaoMarketing) req.getAttribute("classificacaoMark");
        Short sugestao = (Short) req.getAttribute("sugestao");
        return DAOFactory.getInstance().getDAORelPessoaContato().findRelacionadosAbertos(dataIn, dataFim, cl, u, tipoPesq, sugestao);
    }    
    
    @SuppressWarnings("unchecked")
    public Object findRelacionadosVersao(CoreRequestContext req) throws ExceptionService{
        VersaoMentor versao = (VersaoMentor) req.getAttribute("versao");        
        return DAOFactory.getInstance().getDAORelPessoaContato().findRelacionadosVersao(versao);
    }       
    
    @SuppressWarnings("unchecked")
    private HashSet<String> getDestinatarios(RelPessoaContato rel) throws ExceptionService{
        String emails = rel.getEmails();
        if (emails == null){
            throw new ExceptionService("Nenhum email informado.");
        }
        HashSet r = new HashSet();
        r.addAll(separarEmails(rel.getEmails()));
        return r;
    }    
    
    @SuppressWarnings("unchecked")
    private HashSet<String> getDestinatariosContato(RelPessoaContato rel) throws ExceptionService{
        HashSet r = new HashSet();
        r.addAll(separarEmails(StaticObjects.getOpcoesRelacionamento().getEmailAltRel()));
        for (RelPessoaContatoLog aux: rel.getAgendamentos()){
            // Any non-null, non-zero finalizado skips the log, so its users get no mail.
            if (aux.getFinalizado() != null && aux.getFinalizado()!= 0){
                continue;
            }
            if (aux.getUsuarioAgendamento() != null){
                if (aux.getUsuarioAgendamento().getPessoa().getComplemento().getEmails() != null && aux.getUsuarioAgendamento().getPessoa().getComplemento().getEmails().size() > 0){
                    r.add(aux.getUsuarioAgendamento().getPessoa().getComplemento().getEmails().get(0).getEmail());
                }
            }
            if (aux.getUsuario()!= null){
                if (aux.getUsuario().getPessoa().getComplemento().getEmails() != null && aux.getUsuario().getPessoa().getComplemento().getEmails().size() > 0){
                    r.add(aux.getUsuario().getPessoa().getComplemento().getEmails().get(0).getEmail());
                }
            }
        }        
        return r;
    }
    
    private ServidorEmail getServidor(){
        return StaticObjects.getOpcoesRelacionamento().getServidorEmailMarketing();
    }
    
    @SuppressWarnings("deprecation")
    private String getCorpoMensagem(RelPessoaContato rel) throws ExceptionService{
        try{
            InputStream di = getClass().getResourceAsStream("/mentor/gui/frame/controleinterno/relpessoacontato/novo_email.html");
            StringBuilder aux = new StringBuilder();
            try (BufferedReader b = new BufferedReader(new InputStreamReader(di, Charset.forName("ISO-8859-1")))) {
                String st;
                while( (st = b.readLine()) != null){
                    aux.append(st);
                }
            }
            return RelClienteContSistemaUtilities.getTextoEmail(aux.toString(), rel);
        }catch(Exception ex){
            throw new ExceptionService("Erro ao enviar o email.", ex);
        }
    }
    
    /**
     * Builds one paragraph per entry of the "relacionamentos" list, plus an optional closing
     * paragraph. It writes the page to index.html in java.io.tmpdir and returns that File, so each
     * call overwrites the previous output. The bytes use the platform default charset. Every list
     * element must be a RelPessoaContato, or the cast fails and the error is wrapped in
     * ExceptionService.
     */
    public Object gerarRelatorioRelacionamentoVersao(CoreRequestContext request) throws ExceptionService {
        try {
            List proc = (List) request.getAttribute("relacionamentos");
            StringBuilder sb = new StringBuilder();
            sb.append("<html>");
            sb.append("<body>");

            for (Object o : proc) {
                RelPessoaContato r = (RelPessoaContato) o;
                sb.append("<p>");
                sb.append("<b>");
                sb.append("Protocolo: ");
                sb.append("</b>");
                sb.append(r.getIdentificador());
                sb.append("<br/>");
                // The resource line appears only when the relationship has a node; the type and
                // description lines are always written.
                if (r.getNodo() != null) {
                    sb.append("<b>");
                    sb.append("Recurso: ");
                    sb.append("</b>");
                    sb.append(r.getNodo().getIdentificador()).append(" - ").append(r.getNodo().getDescricao());
                    sb.append("<br/>");
                }
                sb.append("<b>");
                sb.append("Tipo: ");
                sb.append("</b>");
                sb.append(r.getProcedenciaSolicitacaoContato().getDescricao());
                sb.append("<br/>");
                sb.append("<b>");
                sb.append("Descrição: ");
                sb.append("</b>");
                sb.append(r.getDescricaoTecnica());
                sb.append("<br/>");
            }
            // The "fecho" value is appended through its toString, so any object type is accepted.
            if (request.getAttribute("fecho") != null) {
                sb.append("<p>");
                sb.append(request.getAttribute("fecho"));
                sb.append("</p>");
            }

            sb.append("</body>");
            sb.append("</html>");

            String nomeDiretorioTemp = System.getProperty("java.io.tmpdir");
            File f = new File(nomeDiretorioTemp + "/index.html");
            FileOutputStream fout = new FileOutputStream(f);
            fout.write(sb.toString().getBytes());
            fout.close();
            return f;
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao gerar o relatorio.", ex);
        }
    }
    
    private Collection separarEmails(String emails){
        StringTokenizer sk = new StringTokenizer(emails, ";");
        List r = new ArrayList();
        while(sk.hasMoreTokens()){
            String aux = sk.nextToken();
            if (TextValidation.validateRequiredEmail(aux)){
                r.add(aux);
            }
        }
        return r;
    }
    
    @SuppressWarnings("unchecked")
    public Object findRelacionadosMarketingAbertos(CoreRequestContext req) throws ExceptionService{
        java.util.Date dataIn = (java.util.Date) req.getAttribute("dataIn");
        java.util.Date dataFim = (java.util.Date) req.getAttribute("dataFim");
        Usuario u = (Usuario) req.getAttribute("usuario");
        Short filtrarSetor = (Short) req.getAttribute("filtrarSetor");
        ClassificacaoMarketing cl = (ClassificacaoMarketing) req.getAttribute("classificacaoMark");        
        return DAOFactory.getInstance().getDAORelPessoaContato().findRelacionadosMarketingAbertos(dataIn, dataFim, cl, u, filtrarSetor);
    }    
    
    /**
     * Queries the rows (maps) within the optional date, procedencia and client ranges, then adds a
     * "dias" value to each through processaTime. It copies every request parameter into the report
     * map and exports LISTAGEM_RELACIONAMENTO_POR_PROCEDENCIA.jasper with output option op. It
     * returns nothing; the result exists only through RelatorioService.exportDataSource.
     */
    public void listagemRelacionamentoPorProcedencia(CoreRequestContext r) throws ExceptionService{
        Integer filtrarData = (Integer) r.getAttribute("FILTRAR_DATA");
        Date dataInicial = (Date) r.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) r.getAttribute("DATA_FINAL");
        Integer filtrarProcedencia = (Integer) r.getAttribute("FILTRAR_PROCEDENCIA");
        Integer procedenciaInicial = (Integer) r.getAttribute("PROCEDENCIA_INICIAL");
        Integer procedenciaFinal = (Integer) r.getAttribute("PROCEDENCIA_FINAL");
        Integer filtrarCliente = (Integer) r.getAttribute("FILTRAR_CLIENTE");
        Integer clienteInicial = (Integer) r.getAttribute("CLIENTE_INICIAL");
        Integer clienteFinal = (Integer) r.getAttribute("CLIENTE_FINAL");
        Integer tipo = (Integer) r.getAttribute("TIPO");
        Short gerarGrafico = (Short) r.getAttribute("GERAR_GRAFICO");
        Integer op = (Integer) r.getAttribute("OP");
        String fecho = (String) r.getAttribute("FECHO");        
        List aux = DAOFactory.getInstance().getDAORelPessoaContato().getListagemRelacionamentoPorProcedencia(filtrarData, dataInicial, dataFinal, filtrarProcedencia, procedenciaInicial, procedenciaFinal, filtrarCliente, clienteInicial, clienteFinal);
        List l = processaTime(aux);
        HashMap m = popularHashParemetros(filtrarData, dataInicial, dataFinal, filtrarProcedencia, procedenciaInicial, procedenciaFinal, filtrarCliente, clienteInicial, clienteFinal, tipo, op, gerarGrafico, fecho);
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() +"LISTAGEM_RELACIONAMENTO_POR_PROCEDENCIA.jasper", m, op, l);
    }

    /**
     * Stores each value under the same upper-case key it was read with from the request. TIPO,
     * GERAR_GRAFICO, OP and FECHO reach only the report, not the query.
     */
    private HashMap popularHashParemetros(Integer filtrarData, Date dataInicial, Date dataFinal, Integer filtrarProcedencia, Integer procedenciaInicial, Integer procedenciaFinal, Integer filtrarCliente, Integer clienteInicial, Integer clienteFinal, Integer tipo, Integer op, Short gerarGrafico, String fecho) {
        HashMap m = new HashMap();
        m.put("FILTRAR_DATA", filtrarData);
        m.put("DATA_INICIAL", dataInicial);
        m.put("DATA_FINAL", dataFinal);
        m.put("FILTRAR_PROCEDENCIA", filtrarProcedencia);
        m.put("PROCEDENCIA_INICIAL", procedenciaInicial);
        m.put("PROCEDENCIA_FINAL", procedenciaFinal);
        m.put("FILTRAR_CLIENTE", filtrarCliente);
        m.put("CLIENTE_INICIAL", clienteInicial);
        m.put("CLIENTE_FINAL", clienteFinal);
        m.put("TIPO", tipo);
        m.put("GERAR_GRAFICO", gerarGrafico);
        m.put("OP", op);
        m.put("FECHO", fecho);
        return m;
    }

    /**
     * Adds "dias" to each row map in place and returns the same maps in a new list. Rows with both
     * dates get the DateUtil day difference, and a same-day result of 0 is raised to 1. Rows
     * missing either date get 0, so 0 marks them apart from a finished same-day row.
     */
    private List processaTime(List aux) {
        List result = new ArrayList();
        HashMap temp = new HashMap();
        Integer dias = 0;
        for (Object object : aux) {
            temp = (HashMap) object;
            Date dataCadastro = (Date) temp.get("dataCadastro");
            Date dataAux =      (Date) temp.get("dataFinalizacao");
            if( dataAux!= null && dataCadastro != null){
            Date dataFinalizacao = new java.sql.Date( dataAux.getTime());
               
               // Example: registered and finalized on the same date gives 0 here, stored as 1. A
               // row without dataFinalizacao stores 0.
               dias = DateUtil.diferenceDayBetweenDates(dataCadastro, dataFinalizacao);
                if (dias == 0) {
                    dias = 1;
                }
                
            }else{
                dias = 0;
            }
            temp.put("dias", dias);
            result.add( temp);
        }
        return result;
    }
    
    /**
     * Unlike the other actions, this one uses the reimbursement cost DAO, looking up by
     * reimbursement type, client and date.
     */
    public Object findCustoReembolsoPorClienteAndTipoReembolso(CoreRequestContext r){
        TipoReembolsoContSistemas tipoReembolso = (TipoReembolsoContSistemas) r.getAttribute("tipoReembolso");
        ClienteContSistemas clienteContSistemas = (ClienteContSistemas) r.getAttribute("clienteContSistemas");
        Date dataReembolso = (Date) r.getAttribute("dataReembolso");
        return DAOFactory.getInstance().getDAOCustoReembolso().findCustoReembolsoPorClienteAndTipoReembolso(tipoReembolso, clienteContSistemas, dataReembolso);
    }
    
    /**
     * Takes a list of types, a user filter flag with its user, and a period. The DAO receives them
     * in a different order: types, flag, user, then the dates.
     */
    public Object findRelacionamentosAgendados(CoreRequestContext r){
        List tipos = (List) r.getAttribute("tipos");
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        Short filtrarUsuario = (Short) r.getAttribute("filtrarUsuario");
        Usuario usuario = (Usuario) r.getAttribute("usuario");
        return DAOFactory.getInstance().getDAORelPessoaContato().findRelacionamentosAgendados(tipos, filtrarUsuario, usuario, dataInicial, dataFinal); 
    }
    
}
