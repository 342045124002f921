package mentor.gui.frame.locacao.grupoapuraco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado.LoginOtimizadoEmpresa;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The single rental contract note of a group of calculations, asked of the service as the group
 * screen asks it on confirming with "nota" chosen: each group gets the company's next number, and
 * a group confirmed again keeps its note.
 */
public class GrupoApuracaoLocacaoFrameTest {

    private static final List<Long> GRUPOS = new ArrayList<>();
    private static Empresa empresa;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        for (LoginOtimizadoEmpresa e : ServiceLoginOtimizado.getEmpresas()) {
            if ("Empresa Modelo".equals(e.toString())) {
                empresa = (Empresa) CoreBdUtil.getInstance().executeWork(s -> s.get(Empresa.class, e.getIdentificador()));
            }
        }
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Long id : GRUPOS) {
                GrupoApuracaoLocacao g = (GrupoApuracaoLocacao) s.get(GrupoApuracaoLocacao.class, id);
                NotaContratoLocacao nota = g.getNota();
                s.delete(g);
                s.flush();
                s.delete(nota);
            }
            return null;
        });
    }

    @Test
    public void numeraANotaDeCadaGrupoEMantemADoGrupoJaNumerado() throws Exception {
        GrupoApuracaoLocacao primeiro = gerarNotaUnica(grupo());
        GrupoApuracaoLocacao segundo = gerarNotaUnica(grupo());
        GrupoApuracaoLocacao deNovo = gerarNotaUnica(primeiro);

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        NotaContratoLocacao n1 = ((GrupoApuracaoLocacao) s.get(GrupoApuracaoLocacao.class, primeiro.getIdentificador())).getNota();
        NotaContratoLocacao n2 = ((GrupoApuracaoLocacao) s.get(GrupoApuracaoLocacao.class, segundo.getIdentificador())).getNota();
        assertEquals(empresa.getIdentificador(), n1.getEmpresa().getIdentificador());
        assertEquals(Long.valueOf(n1.getNumero() + 1), n2.getNumero());
        assertEquals(n1.getIdentificador(), deNovo.getNota().getIdentificador());
        assertEquals(1L, s.createQuery("select count(n) from NotaContratoLocacao n where n.numero = :numero and n.empresa = :empresa")
                .setParameter("numero", n1.getNumero()).setParameter("empresa", empresa).uniqueResult());
    }

    /**
     * The screen's removal frees the group's calculations, which stay, and the group's check for
     * an RPS or note then finds the freed calculation clean and the one with a note taken.
     */
    @Test
    public void removeOGrupoELiberaSuasApuracoes() throws Exception {
        ApuracaoLocacaoContrato livre = new ApuracaoLocacaoContrato();
        ApuracaoLocacaoContrato comNota = new ApuracaoLocacaoContrato();
        GrupoApuracaoLocacao g = grupo();
        livre.setGrupoApuracao(g);
        g.getApuracaoLocacaoContrato().add(livre);
        g = gerarNotaUnica(g);
        GRUPOS.remove(g.getIdentificador());
        comNota.setNotaContratoLocacao(g.getNota());
        CoreBdUtil.getInstance().executeWork(s -> s.save(comNota));

        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("grupoApuracao", g);
        ServiceFactory.getServiceApuracaoLocacao().execute(context, "deleteGrupoApuracao");

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        assertNull(s.get(GrupoApuracaoLocacao.class, g.getIdentificador()));
        ApuracaoLocacaoContrato lida = (ApuracaoLocacaoContrato) s.get(ApuracaoLocacaoContrato.class, livre.getIdentificador());
        assertNull(lida.getGrupoApuracao());
        assertEquals(0, comRpsOuNota(livre).size());
        assertEquals(1, comRpsOuNota(comNota).size());
        Long idNota = g.getNota().getIdentificador();
        CoreBdUtil.getInstance().executeWork(s2 -> {
            s2.delete(s2.get(ApuracaoLocacaoContrato.class, livre.getIdentificador()));
            s2.delete(s2.get(ApuracaoLocacaoContrato.class, comNota.getIdentificador()));
            s2.flush();
            s2.delete(s2.get(NotaContratoLocacao.class, idNota));
            return null;
        });
    }

    private static List<ApuracaoLocacaoContrato> comRpsOuNota(ApuracaoLocacaoContrato a) throws Exception {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("idApuracaoLocacaoContrato", a.getIdentificador());
        return (List<ApuracaoLocacaoContrato>) ServiceFactory.getServiceApuracaoLocacao().execute(request, "getApuracaoContratoWithRpsOrNota");
    }

    private static GrupoApuracaoLocacao grupo() {
        GrupoApuracaoLocacao g = new GrupoApuracaoLocacao();
        g.setEmpresa(empresa);
        g.setDataEmissao(new Date());
        g.setApuracaoLocacaoContrato(new ArrayList<>());
        g.setValorTotal(0.0);
        return g;
    }

    private static GrupoApuracaoLocacao gerarNotaUnica(GrupoApuracaoLocacao vo) throws Exception {
        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("grupoApuracao", vo);
        context.setAttribute("opcoesFatNFSe", null);
        context.setAttribute("opcoesFinanceiras", null);
        context.setAttribute("opcoesLocacao", null);
        GrupoApuracaoLocacao salvo = (GrupoApuracaoLocacao) ServiceFactory.getServiceApuracaoLocacao().execute(context, "gerarNotaUnica");
        if (!GRUPOS.contains(salvo.getIdentificador())) {
            GRUPOS.add(salvo.getIdentificador());
        }
        return salvo;
    }
}
