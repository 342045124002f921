/*
 * Checks the per-user tally of contact-relationship points over one month, calling the service
 * operation by name with the period's first and last day. The class setup prepares the database,
 * and the test saves its data through salvar, which records every saved entity in CRIADOS. The
 * class teardown deletes those entities newest first. The single test builds a sector, its user, a
 * scored relationship with three appointments and two other-points entries, then reads back that
 * sector's item.
 */
package mentor.service.impl.apuracaopontosrelcontato;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.ApuracaoPontosRelContato;
import com.touchcomp.basementor.model.vo.ItemApuPontosRelContato;
import com.touchcomp.basementor.model.vo.OutrosPontRelPessoaContato;
import com.touchcomp.basementor.model.vo.PontRelClientesContato;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.SetorApuPontosRelContato;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The points of the contact relationships of a period, as the tally screen calculates them: per
 * user of each sector, the sector's score of each relationship split among the sector's
 * appointments of it, plus the other points given as credits or debits.
 */
public class ServiceApuracaoPontosRelContatoTest {

    /**
     * Every entity saved by salvar, in the order it was saved; it belongs to the class because
     * deletion runs once, after all tests.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Walks the list backwards so each entity is deleted before the ones saved earlier that it
        // may refer to, e.g. the user before its sector.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(CRIADOS.get(i));
        }
    }

    /**
     * Saves through saveOrUpdate and keeps the returned instance, which is the one later code must
     * reference and the one deleted at the end.
     */
    private static <T> T salvar(T o) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(o);
        CRIADOS.add(salvo);
        return salvo;
    }

    /**
     * A relationship worth 10 points to the sector, with two appointments of its user in March
     * 2026 and one of April: each March appointment earns 10 / 3 points; other points of 3 as a
     * credit and 4 as a debit give the user 6.67 + 3 credits, 4 debits, a balance of 5.67.
     */
    @Test
    public void pontosDoUsuarioPorSetorNoPeriodo() throws Exception {
        SetorUsuario setor = new SetorUsuario();
        // nanoTime makes the description differ on every run.
        setor.setDescricao("SUPORTE " + System.nanoTime());
        setor = salvar(setor);
        Usuario usuario = new Usuario();
        usuario.setSetorUsuario(setor);
        usuario = salvar(usuario);
        // Only the relationship goes through salvar; its points and appointments are attached to
        // it and never recorded in CRIADOS on their own.
        RelPessoaContato rel = new RelPessoaContato();
        PontRelClientesContato pontos = new PontRelClientesContato();
        pontos.setRelPessoaContato(rel);
        pontos.setSetorUsuario(setor);
        pontos.setPontuacao(10.0);
        rel.setPontRelClientesContato(Arrays.asList(pontos));
        // The dates are 28 Feb 2026 plus 5, 20 and 40 days: 5 Mar, 20 Mar and 9 Apr, so the third
        // falls outside the March period.
        rel.setAgendamentos(Arrays.asList(agendamento(rel, usuario, 5), agendamento(rel, usuario, 20), agendamento(rel, usuario, 40)));
        salvar(rel);
        // Type 1 counts as a credit and type 0 as a debit, as the totals asserted below show; both
        // are dated 15 Mar, inside the period.
        outros(usuario, (short) 1, 3.0);
        outros(usuario, (short) 0, 4.0);

        // The operation is chosen by the name calcularPontosRelContato, for the period 1 to 31 Mar
        // 2026.
        ApuracaoPontosRelContato a = (ApuracaoPontosRelContato) ServiceFactory.getServiceApuracaoPontosRelContato().execute(new CoreRequestContext()
                .setAttribute("dataInicial", DateUtil.intToDate(2026, 3, 1)).setAttribute("dataFinal", DateUtil.intToDate(2026, 3, 31)), "calcularPontosRelContato");

        SetorApuPontosRelContato doSetor = null;
        // The tally may hold other sectors from data already in the database, so the new sector's
        // entry is picked by equality; if it is absent, doSetor stays null and the read below
        // fails.
        for (SetorApuPontosRelContato s : a.getSetorApuPontosRelCont()) {
            if (s.getSetorUsuario().equals(setor)) {
                doSetor = s;
            }
        }
        // The sector is new and has only this user, so its first item is expected to be that
        // user's.
        ItemApuPontosRelContato item = doSetor.getItensApuPontos().get(0);
        assertEquals(usuario, item.getUsuario());
        // Two: the March appointments, since the April one is outside the period.
        assertEquals(2, item.getRelPessoaContato().size());
        // Credits are 2 × 10/3 ≈ 6.667 from the appointments plus the 3.0 credit, ≈ 9.667.
        assertEquals(20.0 / 3 + 3.0, item.getCreditos(), 0.001);
        assertEquals(4.0, item.getDebitos(), 0.001);
        // The balance is credits less debits: 9.667 − 4 = 20/3 − 1 ≈ 5.667.
        assertEquals(20.0 / 3 - 1.0, item.getSaldo(), 0.001);
    }

    /**
     * Builds an unsaved appointment log for the user, dated the given number of days after 28 Feb
     * 2026.
     */
    private static RelPessoaContatoLog agendamento(RelPessoaContato rel, Usuario usuario, int dias) {
        RelPessoaContatoLog l = new RelPessoaContatoLog();
        l.setRelPessoaContato(rel);
        l.setUsuarioAgendamento(usuario);
        l.setDataAgendamento(DateUtil.nextDays(DateUtil.intToDate(2026, 2, 28), dias));
        return l;
    }

    /**
     * Saves an other-points entry for the user, dated 15 Mar 2026, through salvar so it is deleted
     * afterwards.
     */
    private static void outros(Usuario usuario, short tipo, double pontuacao) throws Exception {
        OutrosPontRelPessoaContato o = new OutrosPontRelPessoaContato();
        o.setUsuario(usuario);
        o.setTipoPontuacao(tipo);
        o.setPontuacao(pontuacao);
        o.setDataPontuacao(DateUtil.intToDate(2026, 3, 15));
        salvar(o);
    }
}
