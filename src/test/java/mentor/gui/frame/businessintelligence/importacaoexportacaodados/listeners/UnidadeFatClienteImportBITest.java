/*
 * Checks the billing-unit import against real records. preparar logs in and, in one unit of work,
 * fetches the city seeded under IBGE code 3509502, then saves a complement carrying a run-specific
 * CNPJ, a person and a client. Each record saved through salvar is remembered in criados, so
 * apagar can remove them once all tests are done. apagar first deletes the client's units and
 * their addresses, then the remembered records newest first. The test adds an exempt unit, imports
 * one row and expects exactly one unit with an address.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI import of the clients' billing units: each row finds its client by CNPJ and its city by
 * the full IBGE code (state's code and city's code), and the new unit is saved with that address.
 */
public class UnidadeFatClienteImportBITest {

    /**
     * Fourteen digits taken from nanoTime and zero-padded, e.g. a remainder of 1234 gives
     * 00000000001234, so each run looks up a client of its own.
     */
    private static final String CNPJ = String.format("%014d", System.nanoTime() % 100000000000000L);
    /**
     * Shared by preparar and apagar; insertion order matters because apagar walks it backwards,
     * removing the client before the person and the person before the complement.
     */
    private static final List<Object> criados = new ArrayList<>();
    private static Cliente cliente;
    private static Cidade cidade;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            cidade = semeado(s, Cidade.class, "codIbgeCompleto", "3509502");
            Complemento complemento = new Complemento();
            complemento.setCnpj(CNPJ);
            salvar(s, complemento);
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("CLIENTE DA IMPORTACAO " + CNPJ);
            pessoa.setComplemento(complemento);
            salvar(s, pessoa);
            cliente = new Cliente();
            cliente.setPessoa(pessoa);
            cliente.setUnidadeFatClientes(new ArrayList<>());
            salvar(s, cliente);
            return null;
        });
    }

    /**
     * Saves in the caller's session and records the object for cleanup, so callers must save in
     * dependency order.
     */
    private static void salvar(org.hibernate.Session s, Object vo) {
        s.save(vo);
        criados.add(vo);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // Units refer to the client, so they go before the records in criados; each unit's
            // address is deleted after its unit.
            for (Object u : s.createQuery("from UnidadeFatCliente u where u.cliente = :c").setParameter("c", cliente).list()) {
                UnidadeFatCliente unidade = (UnidadeFatCliente) u;
                s.delete(unidade);
                if (unidade.getEndereco() != null) {
                    s.delete(unidade.getEndereco());
                }
            }
            for (int i = criados.size() - 1; i >= 0; i--) {
                // merge attaches the detached object to this new session so delete can act on it.
                s.delete(s.merge(criados.get(i)));
            }
            return null;
        });
    }

    @Test
    public void salvaAUnidadeComOEnderecoNaCidadeDoCodigoIBGE() throws Exception {
        // One row as column name to cell text; the CEP is given with a hyphen, and the assertions
        // expect it stored as digits only.
        TreeMap linha = new TreeMap();
        linha.put("CNPJ_CLIENTE", CNPJ);
        linha.put("INSC_ESTADUAL_CLIENTE", "123456789");
        linha.put("CEP", "01310-100");
        linha.put("LOGRADOURO", "Avenida da Importação");
        linha.put("NUMERO", "1000");
        linha.put("BAIRRO", "Centro");
        linha.put("COD_IBGE", "3509502");
        List<Object> linhas = new ArrayList<>();
        linhas.add(linha);
        // The client already has an exempt unit, with no state registration.
        CoreBdUtil.getInstance().executeWork(s -> {
            // Saved with no address, so the query below, which inner-joins the address, never
            // returns it.
            UnidadeFatCliente isenta = new UnidadeFatCliente();
            isenta.setCliente(cliente);
            return s.save(isenta);
        });
        MENSAGENS.clear();
        ImportacaoBIListener listener = new UnidadeFatClienteImportBI();
        listener.onSave(linhas, listener.getParametrosImportacao(), StaticObjects.getLogedEmpresa());

        List<UnidadeFatCliente> unidades = CoreBdUtil.getInstance().executeWork(s -> {
            // join fetch is an inner join, so only units that have an address are counted; the
            // city is fetched too so it can be compared after the session ends.
            List<UnidadeFatCliente> l = s.createQuery("from UnidadeFatCliente u join fetch u.endereco e join fetch e.cidade where u.cliente = :c")
                    .setParameter("c", cliente).list();
            return l;
        });
        // The message log is the failure text, so a wrong count shows what the import reported;
        // the last assertion then requires that log to be empty.
        assertEquals(MENSAGENS.toString(), 1, unidades.size());
        UnidadeFatCliente u = unidades.get(0);
        assertEquals("123456789", u.getInscricaoEstadual());
        assertEquals("01310100", u.getEndereco().getCep());
        assertEquals("Avenida da Importação", u.getEndereco().getLogradouro());
        assertEquals(cidade, u.getEndereco().getCidade());
        assertEquals("[]", MENSAGENS.toString());
    }
}
