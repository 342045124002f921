package mentorcore.service.impl.businessintelligence;

import com.touchcomp.basementor.model.impl.ErrorLog;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ImportacaoBi;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.RepositorioBi;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.VersaoRepositorioBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.sql.Savepoint;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.text.JTextComponent;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;

import org.hibernate.Session;

/**
 * The business intelligences (BI) of the repository and their imports.
 */
public class ServiceBusinessIntelligence extends CoreService {

    /**
     * The imports of BI whose repository BI is published in the resource ("nodo"), each once.
     */
    public List<ImportacaoBi> findImportacoesBIPorNodo(CoreRequestContext request) {
        Nodo nodo = (Nodo) request.getAttribute("nodo");
        return CoreBdUtil.getInstance().getSession().createQuery("select distinct i from ImportacaoBi i join i.repositorios r join r.nodos n"
                + " where n = :nodo order by i.identificador").setEntity("nodo", nodo).list();
    }

    /**
     * Runs, for the company "empresa" and the user "usuario", the last published version of each
     * active BI of the repository; each one that cannot be read or run gives a problem, also
     * written to the text "txtLog". Nothing is saved.
     */
    public List<ErrorLog> validarBIsRepositorio(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Usuario usuario = (Usuario) request.getAttribute("usuario");
        Object log = request.getAttribute("txtLog");
        Session s = CoreBdUtil.getInstance().getSession();
        ServiceBuildBusinessIntelligence build = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class);
        List<ErrorLog> erros = new LinkedList<>();
        List<RepositorioBi> repositorios = s.createQuery("from RepositorioBi r where coalesce(r.inativo, 0) = 0 order by r.identificador").list();
        for (RepositorioBi rep : repositorios) {
            List<VersaoRepositorioBI> versoes = s.createQuery("from VersaoRepositorioBI v where v.repositorioBI = :rep and v.publicado = 1"
                    + " and coalesce(v.inativo, 0) = 0 order by v.numeroVersao desc").setEntity("rep", rep).setMaxResults(1).list();
            if (versoes.isEmpty()) {
                continue;
            }
            String nome = rep.getIdentificador() + " - " + rep.getDescricao() + " (versão " + versoes.get(0).getNumeroVersao() + ")";
            escrever(log, "Validando BI " + nome + "\n");
            // Each BI runs past a savepoint, so that a failed query does not stop the others.
            Savepoint ponto = s.doReturningWork(c -> c.setSavepoint());
            try {
                BusinessIntelligence bi = CoreUtilityFactory.getUtilityImportExportBI().importBIBinario(versoes.get(0).getConteudoBI(), empresa);
                build.gerarBI(bi, empresa, usuario, usuario != null ? usuario.getPessoa() : null, new HashMap());
                s.doWork(c -> c.releaseSavepoint(ponto));
            } catch (Exception ex) {
                s.doWork(c -> c.rollback(ponto));
                ErrorLog err = new ErrorLog();
                err.setErrorType("BI " + nome);
                err.setErrorMessage(ex.getCause() != null && ex.getMessage() == null ? ex.getCause().getMessage() : ex.getMessage());
                erros.add(err);
                escrever(log, "Erro no BI " + nome + ": " + err.getErrorMessage() + "\n");
            }
        }
        escrever(log, erros.size() + " BI(s) com problemas.\n");
        return erros;
    }

    private static void escrever(Object log, String texto) {
        if (log instanceof JTextComponent) {
            JTextComponent t = (JTextComponent) log;
            t.setText(t.getText() + texto);
        }
    }
}
