package mentorcore.service.impl.clienterepositoriobi;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.touchvomodel.webservices.touch.output.TEMPImportacaoBI;
import com.touchcomp.touchvomodel.webservices.touch.output.TEMPBICompleto;
import com.touchcomp.touchvomodel.webservices.touch.output.TEMPBIResumido;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;

import util.RepositorioBIStandIn;

/**
 * Client of the BI repository on the support server named by "servidorConexao": sends BIs to it,
 * fetches their content, lists those of a menu node and finds the local BIs it holds in newer
 * versions.
 */
public class ServiceClienteRepositorioBi extends CoreService {

    /**
     * Sends the BI (a first sending, a complex change under its new name, or a simple change) and
     * saves it with the versions the repository gave it.
     */
    public BusinessIntelligence enviarDadosBi(CoreRequestContext request) throws ExceptionService {
        BusinessIntelligence bi = (BusinessIntelligence) request.getAttribute("bi");
        short tipoAlteracao = (Short) request.getAttribute("tipoAlteracao");
        if (tipoAlteracao == 1) {
            bi.setDescricao((String) request.getAttribute("novoNome"));
        }
        String servidor = (String) request.getAttribute("servidorConexao");
        Long[] versoes = RepositorioBIStandIn.proximaVersao(servidor, bi.getSerialLocalBI(), tipoAlteracao);
        bi.setNumeroVersaoRep(versoes[0]);
        bi.setNumeroVersao(versoes[1]);
        bi = (BusinessIntelligence) simpleSave(CoreDAOFactory.getInstance().getDAOBusinessIntelligence(), bi);
        byte[] conteudo = CoreUtilityFactory.getUtilityExportImportEntityXML().entityToByte(bi, null);
        List<Long> nodos = new LinkedList<>();
        if (bi.getNodos() != null) {
            for (Nodo n : bi.getNodos()) {
                nodos.add(n.getIdentificador());
            }
        }
        RepositorioBIStandIn.enviar(servidor, bi.getSerialLocalBI(), bi.getDescricao(), versoes[0], versoes[1], conteudo,
                nodos, (String) request.getAttribute("alteracaoMudanca"));
        return bi;
    }

    public TEMPBICompleto getRepositorioBICompleto(CoreRequestContext request) throws ExceptionService {
        String serial = (String) request.getAttribute("serialBI");
        byte[] conteudo = RepositorioBIStandIn.getConteudo((String) request.getAttribute("servidorConexao"), serial,
                (Long) request.getAttribute("numeroVersaoRep"), (Long) request.getAttribute("numeroVersao"));
        if (conteudo == null) {
            throw new ExceptionService("O repositório não tem o BI " + serial + " nessa versão.");
        }
        TEMPBICompleto ret = new TEMPBICompleto();
        ret.setConteudoBI(conteudo);
        return ret;
    }

    /**
     * The BIs the repository holds for the menu node "nodo", each with its repository version and,
     * in it, its version (the change told when it was sent and when).
     */
    public List<TEMPImportacaoBI> buscarBisDisponiveisNodo(CoreRequestContext request) {
        Nodo nodo = (Nodo) request.getAttribute("nodo");
        List<TEMPImportacaoBI> ret = new LinkedList<>();
        for (RepositorioBIStandIn.BIRepositorio rep : RepositorioBIStandIn.listar((String) request.getAttribute("servidorConexao"))) {
            if (!rep.getNodos().contains(nodo.getIdentificador())) {
                continue;
            }
            TEMPImportacaoBI imp = new TEMPImportacaoBI();
            imp.setSerialBI(rep.getSerial());
            imp.setDescricao(rep.getDescricao());
            TEMPImportacaoBI.TempRepositorioBI repositorio = new TEMPImportacaoBI.TempRepositorioBI();
            repositorio.setNumeroVersao(rep.getNumeroVersaoRep());
            repositorio.setNome(rep.getDescricao());
            repositorio.setDescricao(rep.getDescricao());
            TEMPImportacaoBI.TempRepositorioVersao versao = new TEMPImportacaoBI.TempRepositorioVersao();
            versao.setNumeroVersao(rep.getNumeroVersao());
            versao.setDataUltimaModificacao(rep.getDataEnvio());
            versao.setDescricao(rep.getAlteracao());
            repositorio.getVersoes().add(versao);
            imp.getRespositorios().add(repositorio);
            ret.add(imp);
        }
        return ret;
    }

    /**
     * One row for each BI of the repository that is newer than the local BI of the same serial
     * (ACTION 0, to update) or that has no local BI (ACTION 2, to insert).
     */
    public List<Map> buscarBisAtualizacao(CoreRequestContext request) throws ExceptionService {
        List<Map> ret = new LinkedList<>();
        for (RepositorioBIStandIn.BIRepositorio rep : RepositorioBIStandIn.listar((String) request.getAttribute("servidorConexao"))) {
            BusinessIntelligence local = null;
            for (Object o : simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOBusinessIntelligence(), "serialLocalBI", rep.getSerial(), 0, null, true)) {
                if (((BusinessIntelligence) o).getAtivo() == null || ((BusinessIntelligence) o).getAtivo() == 1) {
                    local = (BusinessIntelligence) o;
                }
            }
            Map dado = new HashMap();
            if (local == null) {
                dado.put("ACTION", 2);
            } else if (isMaisNova(rep, local)) {
                dado.put("ACTION", 0);
                dado.put("ID_BI", local.getIdentificador());
            } else {
                continue;
            }
            TEMPBIResumido remoto = new TEMPBIResumido();
            remoto.setSerialBI(rep.getSerial());
            remoto.setNumeroVersaoRep(rep.getNumeroVersaoRep());
            remoto.setNumeroVersao(rep.getNumeroVersao());
            dado.put("REMOTE", remoto);
            dado.put("descricao", rep.getDescricao());
            ret.add(dado);
        }
        return ret;
    }

    private boolean isMaisNova(RepositorioBIStandIn.BIRepositorio rep, BusinessIntelligence local) {
        long localRep = local.getNumeroVersaoRep() == null ? 0 : local.getNumeroVersaoRep();
        long localVersao = local.getNumeroVersao() == null ? 0 : local.getNumeroVersao();
        return rep.getNumeroVersaoRep() > localRep || (rep.getNumeroVersaoRep() == localRep && rep.getNumeroVersao() > localVersao);
    }
}
