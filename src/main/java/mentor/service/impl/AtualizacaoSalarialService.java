/*
 * Serves salary updates. pegarColaboradores fetches salary records from the DAO and keeps one
 * record per employee. findFuncoesLigadasColaborador returns the DAO's function list unchanged.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ColaboradorSalario;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class AtualizacaoSalarialService extends Service {

    private static Logger logger = Logger.getLogger(AtualizacaoSalarialService.class);
    public static final String PEGAR_COLABORADORES = "pegarColaboradores";
    public static final String FIND_FUNCOES_LIGADAS_COLABORADOR = "findFuncoesLigadasColaborador";

    public Collection pegarColaboradores(CoreRequestContext request) {

        return filtrarColaboradores((List) DAOFactory.getInstance().getAtualizacaoSalarialDAO().pegarColaboradores(request));
    }

    /**
     * Works in two passes. The first maps each employee identifier to a salary record identifier,
     * and later records overwrite earlier ones. The second keeps the records whose identifier is
     * among the map's values, in list order. For example, records 5 then 9 for one employee leave
     * only 9.
     */
    private Collection filtrarColaboradores(List colaboradoresSalario) {
        List novaLista = new ArrayList();
        HashMap h = new HashMap();
        for (Object x : colaboradoresSalario) {
            ColaboradorSalario c = (ColaboradorSalario) x;
            h.put(c.getColaborador().getIdentificador(), c.getIdentificador());
        }
        for (Object x : colaboradoresSalario) {
            ColaboradorSalario c = (ColaboradorSalario) x;
            if (h.containsValue(c.getIdentificador())) {
                novaLista.add(c);
            }
        }
        return novaLista;
    }

    /**
     * The request is not read here, because the DAO call takes no filters.
     */
    public List findFuncoesLigadasColaborador(CoreRequestContext request) {
        return DAOFactory.getInstance().getAtualizacaoSalarialDAO().findFuncoesColaboradores();
    }
}
