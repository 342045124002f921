/*
 * Tests the agronomic prescription three ways: the compendium service called by operation name,
 * the technician lookup when its code field loses focus, and a full save through the screen. Every
 * entity the tests create is appended to the static list criados in creation order. @AfterClass
 * deletes that list in reverse, so records go before what they reference. The save test also
 * deletes its prescription in a finally block, which runs before @AfterClass removes the note it
 * points to.
 */
package mentor.gui.frame.agronegocio.receitaagronomica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Compendio;
import com.touchcomp.basementor.model.vo.Defensivo;
import com.touchcomp.basementor.model.vo.EspecieCulturas;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemReceitaAgronomica;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ReceitaAgronomica;
import com.touchcomp.basementor.model.vo.TecnicoAgricola;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.ArrayList;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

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

    /**
     * Order matters: apagar() deletes from the end, so each record must come after anything it
     * references.
     */
    private static final List<Object> criados = new ArrayList<>();
    private static Produto defensivoProduto;
    private static Produto outroProduto;
    private static Compendio compendio;

    @BeforeClass
    public static void preparar() throws Exception {
        // Prepares the database before anything is saved; the screen tests also call
        // TelasTeste.entrar() themselves.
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
            // Only defensivoProduto gets a pesticide and a compendium entry. outroProduto has
            // none, so its lookup returns null.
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
            // Reverse order deletes the compendium before its pesticide and species, and the
            // pesticide before its product. merge gives this session's instance of each object
            // saved in an earlier session, and that instance is deleted.
            for (int i = criados.size() - 1; i >= 0; i--) {
                s.delete(s.merge(criados.get(i)));
            }
            return null;
        });
    }

    private static Compendio findCompendio(Produto produto) throws Exception {
        CoreRequestContext requestContext = new CoreRequestContext();
        // The service reads the product from the "produto" attribute. The operation name is passed
        // exactly as written.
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
        // Logs in here, since this class's @BeforeClass only prepares the database.
        mentor.gui.TelasTeste.entrar();
        // An array lets the lambda fill in technicians that the code after it reads; a plain local
        // could not be assigned inside the lambda.
        com.touchcomp.basementor.model.vo.TecnicoAgricola[] tecnicos = new com.touchcomp.basementor.model.vo.TecnicoAgricola[2];
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = 0; i < 2; i++) {
                com.touchcomp.basementor.model.vo.Pessoa pessoa = new com.touchcomp.basementor.model.vo.Pessoa();
                pessoa.setNome("AGRONOMO " + i + " DA RECEITA");
                // 1 - i gives technician 0 ativo 1 and technician 1 ativo 0.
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
        // The third id, the inactive one's plus 1000, is expected to match no technician.
        for (Long id : new Long[]{tecnicos[0].getIdentificador(), tecnicos[1].getIdentificador(), tecnicos[1].getIdentificador() + 1000}) {
            // Cleared per id, so each recorded entry holds only that lookup's messages.
            mentor.gui.TelasTeste.MENSAGENS.clear();
            mentor.gui.TelasTeste.naEdt(() -> {
                codigo.setLong(id);
                // Calling the focus-lost listeners directly runs the lookup that leaving the field
                // would run, with no real focus change.
                for (java.awt.event.FocusListener l : codigo.getFocusListeners()) {
                    l.focusLost(new java.awt.event.FocusEvent(codigo, java.awt.event.FocusEvent.FOCUS_LOST));
                }
                // Each entry is the name shown and the messages, joined by "|". The active
                // technician gives his name and no message; the other two give an empty name and
                // one message.
                vistos.add(mentor.gui.TelasTeste.<contato.swing.ContatoTextField>campo(tela, "txtTecnicoAgricola").getText() + "|" + mentor.gui.TelasTeste.MENSAGENS);
            });
        }
        assertEquals(java.util.Arrays.asList("AGRONOMO 0 DA RECEITA|[]", "|[Representante inativo!]", "|[Representante inexistente!]"), vistos);
    }

    /**
     * A prescription saved from its screen: the authorized note chosen by its search button brings
     * one item, that of the pesticide with a compendium entry (the fertilizer's is left out), and
     * the prescription is saved with the note, the technician typed and that item.
     */
    @Test
    public void receitaSalvaComONotaEOItemDoDefensivo() throws Exception {
        mentor.gui.TelasTeste.entrar();
        Object[] dados = CoreBdUtil.getInstance().executeWork(s -> {
            Pessoa produtor = new Pessoa();
            produtor.setNome("PRODUTOR DA RECEITA");
            Cliente cliente = new Cliente();
            cliente.setPessoa(produtor);
            UnidadeFatCliente unidade = new UnidadeFatCliente();
            unidade.setCliente(cliente);
            Pessoa agronomo = new Pessoa();
            agronomo.setNome("AGRONOMO DA NOTA");
            agronomo.setAtivo((short) 1);
            TecnicoAgricola tecnico = new TecnicoAgricola();
            tecnico.setPessoa(agronomo);
            NotaFiscalPropria nota = new NotaFiscalPropria();
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            nota.setUnidadeFatCliente(unidade);
            nota.setStatus((short) 100);
            nota.setSerie("1");
            nota.setNumeroNota(7301);
            List<ItemNotaFiscalPropria> itens = new ArrayList<>();
            // The fertilizer's item comes first and the pesticide's second, so itens.get(1) is the
            // item the prescription must keep.
            for (Produto p : new Produto[]{outroProduto, defensivoProduto}) {
                ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
                item.setNotaFiscalPropria(nota);
                item.setProduto(p);
                itens.add(item);
            }
            nota.setItensNotaPropria(itens);
            // Saved in this order so each comes after what it references, and appended to criados
            // so they are deleted in reverse.
            for (Object o : new Object[]{produtor, cliente, unidade, agronomo, tecnico, nota}) {
                s.save(o);
                criados.add(o);
            }
            return new Object[]{nota, tecnico, itens.get(1)};
        });
        NotaFiscalPropria nota = (NotaFiscalPropria) dados[0];
        TecnicoAgricola tecnico = (TecnicoAgricola) dados[1];
        // The note's choice is set before the screen opens and before the search button that asks
        // for it.
        mentor.gui.TelasTeste.escolherNoFinder(NotaFiscalPropria.class, "identificador", nota.getIdentificador());
        ReceitaAgronomicaFrame tela = mentor.gui.TelasTeste.abrir(ReceitaAgronomicaFrame.class);
        mentor.gui.TelasTeste.naEdt(() -> {
            mentor.gui.TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((javax.swing.AbstractButton) mentor.gui.TelasTeste.campo(tela, "btnPesquisarNotaPropria")).doClick();
            mentor.gui.components.swing.IdentificadorTextField codigo = mentor.gui.TelasTeste.campo(tela, "txtIdTecnicoAgricola");
            codigo.setLong(tecnico.getIdentificador());
            for (java.awt.event.FocusListener l : codigo.getFocusListeners()) {
                l.focusLost(new java.awt.event.FocusEvent(codigo, java.awt.event.FocusEvent.FOCUS_LOST));
            }
            mentor.gui.TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // The id comes from the screen's current object and stays null if the save was refused.
        // The assertion message then shows the screen's messages.
        Long id = ((ReceitaAgronomica) tela.getCurrentObject()).getIdentificador();
        try {
            assertNotNull(mentor.gui.TelasTeste.MENSAGENS.toString(), id);
            CoreBdUtil.getInstance().executeWork(s -> {
                ReceitaAgronomica r = s.get(ReceitaAgronomica.class, id);
                assertEquals(nota, r.getNotaPropria());
                assertEquals(tecnico, r.getTecnicoAgricola());
                assertEquals(1, r.getItemReceitaAgronomica().size());
                ItemReceitaAgronomica item = r.getItemReceitaAgronomica().get(0);
                assertEquals(compendio, item.getCompendio());
                // Checks that the kept item is tied to the pesticide's note item, the one returned
                // as dados[2].
                assertEquals(dados[2], s.createQuery("select i.itemNotaFiscalPropria from ItemReceitaAgronomica i where i = :i").setEntity("i", item).uniqueResult());
                return null;
            });
            // New after it: the technician went with the cleared fields, so one not typed again
            // is asked for.
            mentor.gui.TelasTeste.MENSAGENS.clear();
            // A second New and note search, with no technician typed, must be refused with exactly
            // one message.
            mentor.gui.TelasTeste.naEdt(() -> {
                mentor.gui.TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((javax.swing.AbstractButton) mentor.gui.TelasTeste.campo(tela, "btnPesquisarNotaPropria")).doClick();
                mentor.gui.TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            assertEquals("[Campo Técnico Agrícola é Obrigatório.]", mentor.gui.TelasTeste.MENSAGENS.toString());
            // Cancel takes the screen out of editing before the finally block deletes the saved
            // prescription.
            mentor.gui.TelasTeste.naEdt(() -> mentor.gui.TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Guarded because a refused save leaves id null and there is nothing to delete.
                if (id != null) {
                    s.delete(s.get(ReceitaAgronomica.class, id));
                }
                return null;
            });
        }
    }
}
