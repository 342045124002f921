package mentorcore.service.impl.cotacaofrete;

import com.touchcomp.basementor.model.vo.CotacaoFrete;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.OrdemColeta;
import com.touchcomp.basementor.model.vo.Usuario;
import java.util.Date;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceCotacaoFrete extends CoreService {

    /**
     * The collection order of the quotation "COTACAO_FRETE", issued today by "USUARIO" for the
     * quotation's company and sender/receiver pair, collecting at the sender's address; saved and
     * returned. The CTe of the order is built later from the quotation it points at.
     */
    public OrdemColeta criarOrdemColeta(CoreRequestContext request) throws ExceptionService {
        CotacaoFrete cotacao = (CotacaoFrete) request.getAttribute("COTACAO_FRETE");
        OrdemColeta ordem = new OrdemColeta();
        ordem.setCotacaoFrete(cotacao);
        ordem.setEmpresa(cotacao.getEmpresa());
        ordem.setUsuario((Usuario) request.getAttribute("USUARIO"));
        ordem.setDataCadastro(new Date());
        ordem.setDataEmissao(new Date());
        ordem.setRemetenteDestinatarioFrete(cotacao.getRemetenteDestinatario());
        if (cotacao.getRemetenteDestinatario() != null && cotacao.getRemetenteDestinatario().getPessoaRemetente() != null) {
            Endereco e = cotacao.getRemetenteDestinatario().getPessoaRemetente().getEndereco();
            ordem.setEnderecoColeta(e.getLogradouro() + "," + e.getNumero() + "." + e.getBairro() + "."
                    + e.getCidade().getDescricao() + "." + e.getCidade().getUf().getSigla());
        }
        return (OrdemColeta) simpleSave(CoreDAOFactory.getInstance().getDAOOrdemColeta(), ordem);
    }
}
