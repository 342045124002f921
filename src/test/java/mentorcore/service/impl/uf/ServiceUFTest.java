/*
 * Seeds the states SP, BA and AM through semeado, then saves two directed rate rows in the same
 * work unit before any test runs: SP to BA at 7 and BA to SP at 12. The test asks the UF service
 * for each pair through a request context. It checks that the rate follows the direction and that
 * AM, which has no row, yields null. Only the rate rows are recorded in criados and deleted when
 * the class finishes; the seeded states stay.
 */
package mentorcore.service.impl.uf;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;

import java.util.ArrayList;
import java.util.List;

import mentor.PrepararBancoDados;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The interstate ICMS rate, by name as the price and invoice screens ask it: the row of the pair
 * from the origin to the destination state, none for a pair without one.
 */
public class ServiceUFTest {

    /**
     * Holds the rate rows saved by rota, in save order; the states from semeado are never added,
     * so apagar leaves them in place.
     */
    private static final List<Object> criados = new ArrayList<>();
    private static UnidadeFederativa sp;
    private static UnidadeFederativa ba;
    private static UnidadeFederativa am;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        CoreBdUtil.getInstance().executeWork(s -> {
            sp = semeado(s, UnidadeFederativa.class, "sigla", "SP");
            ba = semeado(s, UnidadeFederativa.class, "sigla", "BA");
            am = semeado(s, UnidadeFederativa.class, "sigla", "AM");
            // The two directions get different rates, so a lookup that swapped origin and
            // destination would fail; AM gets no row at all.
            rota(s, sp, ba, 7.0);
            rota(s, ba, sp, 12.0);
            return null;
        });
    }

    private static void rota(org.hibernate.Session s, UnidadeFederativa origem, UnidadeFederativa destino, double aliquota) {
        UnidadeFederativaOrigDest r = new UnidadeFederativaOrigDest();
        r.setUnidadeFedOrigem(origem);
        r.setUnidadeFedDestino(destino);
        r.setAliquotaICMS(aliquota);
        s.save(r);
        criados.add(r);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = criados.size() - 1; i >= 0; i--) {
                // The rows came from the seeding session, so merge yields an instance of this
                // session, and delete removes that instance.
                s.delete(s.merge(criados.get(i)));
            }
            return null;
        });
    }

    private static UnidadeFederativaOrigDest aliquota(UnidadeFederativa origem, UnidadeFederativa destino) throws Exception {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", origem);
        h.setAttribute("ufDestino", destino);
        // A null result casts without error, which the assertNull on the unseeded pair relies on.
        return (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
    }

    @Test
    public void aliquotaDoParNoSentidoPedido() throws Exception {
        assertEquals(7.0, aliquota(sp, ba).getAliquotaICMS(), 0.0);
        assertEquals(12.0, aliquota(ba, sp).getAliquotaICMS(), 0.0);
        assertNull(aliquota(sp, am));
    }
}
