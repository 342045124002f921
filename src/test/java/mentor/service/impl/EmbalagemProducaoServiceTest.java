/*
 * Logs a user in, then saves two cost centres, two boxes and two packings for that user. It asks
 * the packing service's findDataOldEmbProd and expects the cost centre and box of the packing
 * saved second. Every saved object goes into CRIADOS, and apagar deletes them newest first in one
 * unit of work.
 */
package mentor.service.impl;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemProducao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The packing screen's start for the logged user, as it asks the service by name: the cost
 * centre and the box of the user's latest packing.
 */
public class EmbalagemProducaoServiceTest {

    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        // The login must come first, because StaticObjects.getUsuario is read both when saving the
        // packings and when building the request.
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // In reverse order, the packings are deleted before the cost centres and boxes
                // they reference.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static void embalagem(CentroCusto centro, Embalagem caixa) throws Exception {
        EmbalagemProducao e = new EmbalagemProducao();
        // The packing belongs to the logged user, the same user the request asks about.
        e.setUsuario(StaticObjects.getUsuario());
        e.setCentroCusto(centro);
        e.setEmbalagem(caixa);
        salvar(e);
    }

    @Test
    public void centroDeCustoECaixaDaUltimaEmbalagemDoUsuario() throws Exception {
        CentroCusto corte = new CentroCusto();
        corte.setNome("CORTE");
        CentroCusto expedicao = new CentroCusto();
        expedicao.setNome("EXPEDICAO");
        Embalagem pequena = new Embalagem();
        pequena.setNome("CAIXA P");
        Embalagem grande = new Embalagem();
        grande.setNome("CAIXA G");
        // The cost centres and boxes are saved before the packings that point at them.
        salvar(corte);
        salvar(expedicao);
        salvar(pequena);
        salvar(grande);
        embalagem(corte, pequena);
        // This packing is saved last, so its pair, EXPEDICAO and CAIXA G, is what the answer must
        // hold rather than CORTE and CAIXA P.
        embalagem(expedicao, grande);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("usuario", StaticObjects.getUsuario());
        // The answer is a raw HashMap read by the keys "centroCusto" and "embalagem".
        HashMap h = (HashMap) ServiceFactory.getEmbalagemProducaoService().execute(r, "findDataOldEmbProd");
        // The returned entities are compared with the saved ones by identifier.
        assertEquals(expedicao.getIdentificador(), ((CentroCusto) h.get("centroCusto")).getIdentificador());
        assertEquals(grande.getIdentificador(), ((Embalagem) h.get("embalagem")).getIdentificador());
    }
}
