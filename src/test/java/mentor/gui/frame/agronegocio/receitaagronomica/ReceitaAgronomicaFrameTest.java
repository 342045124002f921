package mentor.gui.frame.agronegocio.receitaagronomica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.Compendio;
import com.touchcomp.basementor.model.vo.Defensivo;
import com.touchcomp.basementor.model.vo.EspecieCulturas;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The agronomic prescription's items from the note: each item's product is looked up in the
 * compendium (the service called by name as the screen calls it), and only products of a
 * pesticide with a compendium entry give a row, with its pesticide and crop species.
 */
public class ReceitaAgronomicaFrameTest {

    private static final List<Object> criados = new ArrayList<>();
    private static Produto defensivoProduto;
    private static Produto outroProduto;
    private static Compendio compendio;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        CoreBdUtil.getInstance().executeWork(s -> {
            defensivoProduto = new Produto();
            defensivoProduto.setNome("HERBICIDA DA RECEITA");
            s.save(defensivoProduto);
            criados.add(defensivoProduto);
            outroProduto = new Produto();
            outroProduto.setNome("ADUBO SEM COMPENDIO");
            s.save(outroProduto);
            criados.add(outroProduto);
            Defensivo defensivo = new Defensivo();
            defensivo.setProduto(defensivoProduto);
            s.save(defensivo);
            criados.add(defensivo);
            EspecieCulturas especie = new EspecieCulturas();
            especie.setNome("SOJA DA RECEITA");
            s.save(especie);
            criados.add(especie);
            compendio = new Compendio();
            compendio.setDefensivo(defensivo);
            compendio.setEspecieCultura(especie);
            s.save(compendio);
            criados.add(compendio);
            return null;
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = criados.size() - 1; i >= 0; i--) {
                s.delete(s.merge(criados.get(i)));
            }
            return null;
        });
    }

    private static Compendio findCompendio(Produto produto) throws Exception {
        CoreRequestContext requestContext = new CoreRequestContext();
        requestContext.setAttribute("produto", produto);
        return (Compendio) ServiceFactory.getCompendioService().execute(requestContext, "findFirsPrimeiroCompendio");
    }

    @Test
    public void compendioDoProdutoDoItem() throws Exception {
        Compendio achado = findCompendio(defensivoProduto);
        assertEquals(compendio, achado);
        assertEquals(defensivoProduto, achado.getDefensivo().getProduto());
        assertEquals("SOJA DA RECEITA", achado.getEspecieCultura().getNome());
        assertNull("a product with no compendium gives no row", findCompendio(outroProduto));
    }

    /**
     * The technician typed by his number on the prescription screen opened from the menu: an
     * active one is shown by name; an inactive one and an unknown number are refused with their
     * messages and the field cleared.
     */
    @Test
    public void tecnicoAgricolaDigitadoPeloCodigo() throws Exception {
        mentor.gui.TelasTeste.entrar();
        com.touchcomp.basementor.model.vo.TecnicoAgricola[] tecnicos = new com.touchcomp.basementor.model.vo.TecnicoAgricola[2];
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = 0; i < 2; i++) {
                com.touchcomp.basementor.model.vo.Pessoa pessoa = new com.touchcomp.basementor.model.vo.Pessoa();
                pessoa.setNome("AGRONOMO " + i + " DA RECEITA");
                pessoa.setAtivo((short) (1 - i));
                s.save(pessoa);
                criados.add(pessoa);
                tecnicos[i] = new com.touchcomp.basementor.model.vo.TecnicoAgricola();
                tecnicos[i].setPessoa(pessoa);
                s.save(tecnicos[i]);
                criados.add(tecnicos[i]);
            }
            return null;
        });
        ReceitaAgronomicaFrame tela = mentor.gui.TelasTeste.abrir(ReceitaAgronomicaFrame.class);
        mentor.gui.components.swing.IdentificadorTextField codigo = mentor.gui.TelasTeste.campo(tela, "txtIdTecnicoAgricola");
        List<String> vistos = new ArrayList<>();
        for (Long id : new Long[]{tecnicos[0].getIdentificador(), tecnicos[1].getIdentificador(), tecnicos[1].getIdentificador() + 1000}) {
            mentor.gui.TelasTeste.MENSAGENS.clear();
            mentor.gui.TelasTeste.naEdt(() -> {
                codigo.setLong(id);
                for (java.awt.event.FocusListener l : codigo.getFocusListeners()) {
                    l.focusLost(new java.awt.event.FocusEvent(codigo, java.awt.event.FocusEvent.FOCUS_LOST));
                }
                vistos.add(mentor.gui.TelasTeste.<contato.swing.ContatoTextField>campo(tela, "txtTecnicoAgricola").getText() + "|" + mentor.gui.TelasTeste.MENSAGENS);
            });
        }
        assertEquals(java.util.Arrays.asList("AGRONOMO 0 DA RECEITA|[]", "|[Representante inativo!]", "|[Representante inexistente!]"), vistos);
    }
}
