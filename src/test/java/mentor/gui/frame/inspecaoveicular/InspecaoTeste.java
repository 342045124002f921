package mentor.gui.frame.inspecaoveicular;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Proprietario;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.Veiculo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

/**
 * The records of the vehicle inspection tests: inspection orders of the logged company for a
 * vehicle, its owner and the customer, deleted in the reverse order they were made.
 */
public class InspecaoTeste {

    private final List<Object> criados = new ArrayList<Object>();
    private long numero = System.nanoTime() % 1000000000L;

    public <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(salvo);
        return salvo;
    }

    public void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(criados.get(i).getClass()), identificador(criados.get(i))));
        }
    }

    private static Object identificador(Object vo) throws ReflectiveOperationException {
        return vo.getClass().getMethod("getIdentificador").invoke(vo);
    }

    public Pessoa pessoa(String nome) throws Exception {
        Complemento c = new Complemento();
        c.setCnpj(String.valueOf(10000000000L + ++numero % 89999999999L));
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(c));
        return salvar(p);
    }

    public Proprietario proprietario(String nome) throws Exception {
        Proprietario p = new Proprietario();
        p.setPessoa(pessoa(nome));
        return salvar(p);
    }

    public TomadorPrestadorRps tomador(String nome) throws Exception {
        TomadorPrestadorRps t = new TomadorPrestadorRps();
        t.setPessoa(pessoa(nome));
        return salvar(t);
    }

    public Veiculo veiculo() throws Exception {
        Veiculo v = new Veiculo();
        v.setPlaca("T" + (++numero % 1000000));
        return salvar(v);
    }

    public OrdemServicoInspecao ordem(Veiculo v, Proprietario p, TomadorPrestadorRps t, short status) throws Exception {
        OrdemServicoInspecao o = new OrdemServicoInspecao();
        o.setEmpresa(StaticObjects.getLogedEmpresa());
        o.setNumeroOS(++numero);
        o.setDataEmissao(new Date());
        o.setVeiculo(v);
        o.setProprietario(p);
        o.setTomadorPrestadorRps(t);
        o.setStatus(status);
        return salvar(o);
    }
}
