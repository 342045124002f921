/*
 * Looks up the accounting parametrization that matches a company group, operation nature,
 * subspecies and fiscal model. The entity-based search reduces its arguments to identifiers and
 * delegates to the id-based HQL query, which returns the first match or throws the not-found
 * exception.
 */
package mentorcore.utilities.impl.parametrizacaoctbmodfiscal;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.SubEspecie;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.query.Query;

/**
 * The accounting parametrization of a fiscal model for a group of companies, an operation and a
 * product subspecies.
 */
public class UtilParametrizacaoCtbModeloFiscal {

    public static ParametrizacaoCtbModFiscal findParametrizacaoCtbModeloFiscal(GrupoEmpresa grupoEmpresa, NaturezaOperacao natureza,
            SubEspecie subEspecie, ModeloFiscal modeloFiscal) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound {
        // A null argument becomes a null identifier, which the query's equality test never
        // matches, so the search then ends in the not-found exception.
        return findParametrizacaoCtbModeloFiscalPorId(id(grupoEmpresa), id(natureza), id(subEspecie), id(modeloFiscal));
    }

    public static ParametrizacaoCtbModFiscal findParametrizacaoCtbModeloFiscalPorId(Long idGrupoEmpresa, Long idNatureza, Long idSubEspecie,
            Long idModeloFiscal) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound {
        // Runtime failures while creating or running the query are rethrown as ExceptionService,
        // keeping the cause.
        try {
            Query q = CoreBdUtil.getInstance().getSession().createQuery("from ParametrizacaoCtbModFiscal p where p.grupoEmpresa.identificador = :grupo"
                    + " and p.naturezaOperacao.identificador = :natureza and p.subEspecie.identificador = :subEspecie"
                    + " and p.modeloFiscal.identificador = :modelo order by p.identificador");
            q.setParameter("grupo", idGrupoEmpresa);
            q.setParameter("natureza", idNatureza);
            q.setParameter("subEspecie", idSubEspecie);
            q.setParameter("modelo", idModeloFiscal);
            // With several matches, ordering by identificador makes the lowest identifier win,
            // e.g. rows 7 and 12 give row 7.
            List<ParametrizacaoCtbModFiscal> ret = q.list();
            if (ret.isEmpty()) {
                throw new ExceptionParametrizacaoCtbModFiscalNotFound("Parametrização contábil não encontrada para o grupo de empresas " + idGrupoEmpresa
                        + ", a natureza de operação " + idNatureza + ", a subespécie " + idSubEspecie + " e o modelo fiscal " + idModeloFiscal + ".");
            }
            return ret.get(0);
        } catch (RuntimeException e) {
            throw new ExceptionService("Erro ao pesquisar a parametrização contábil do modelo fiscal: " + e.getMessage(), e);
        }
    }

    /**
     * Reads the identifier of the four handled entity types; null or any other type gives null.
     */
    private static Long id(Object vo) {
        if (vo instanceof GrupoEmpresa) {
            return ((GrupoEmpresa) vo).getIdentificador();
        } else if (vo instanceof NaturezaOperacao) {
            return ((NaturezaOperacao) vo).getIdentificador();
        } else if (vo instanceof SubEspecie) {
            return ((SubEspecie) vo).getIdentificador();
        } else if (vo instanceof ModeloFiscal) {
            return ((ModeloFiscal) vo).getIdentificador();
        }
        return null;
    }
}
