/*
 * Maps table usuario: a user row that ties together a Pessoa, a Login, a Grupo, a SetorUsuario, a
 * ClienteContSistemas, a ServidorEmail and a list of Empresa. It also holds values such as
 * valorMaxLibPedido, percDescontoPedido and percDescontoBaixaTitulo. This class owns the join
 * table usuario_empresa, where the Empresa list is stored. The text form comes from the linked
 * Pessoa, and identity is the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "usuario")
public class Usuario implements Serializable {

    /**
     * Assigned by the database on insert and null before that. equals and hashCode depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_usuario")
    private Long identificador;

    /**
     * The only field given a starting value: a new Usuario has 0.0 here. A value loaded from a row
     * replaces it, and setPercDescontoPedido(null) can still make it null.
     */
    private Double percDescontoPedido = 0.0;

    @ManyToOne
    @JoinColumn(name = "id_cliente_cont_sistemas")
    private ClienteContSistemas clienteContSistemas;

    @ManyToOne
    @JoinColumn(name = "id_setor_usuario")
    private SetorUsuario setorUsuario;

    /**
     * codigoRegistro is plain text. This class applies no format or uniqueness rule to it.
     */
    private String codigoRegistro;

    @ManyToMany
    @JoinTable(name = "usuario_empresa", joinColumns = @JoinColumn(name = "id_usuario"), inverseJoinColumns = @JoinColumn(name = "id_empresa"))
    private List<Empresa> empresas;

    @ManyToOne
    @JoinColumn(name = "id_grupo")
    private Grupo grupo;

    @ManyToOne
    @JoinColumn(name = "id_login")
    private Login login;

    /**
     * modeloEmailCotacao and servidorEmailCotacao are stored independently, and this class
     * requires neither one.
     */
    private String modeloEmailCotacao;

    /**
     * percDescontoBaixaTitulo, valorMaxLibPedido and valorPagamentoBaixaTitulo are boxed Doubles
     * with no default, so they are null on a new Usuario until set, and unboxing them then throws
     * NullPointerException.
     */
    private Double percDescontoBaixaTitulo;

    /**
     * An Integer with no default and no range checked in this class.
     */
    private Integer permitirGeracaoPreVenda;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne
    @JoinColumn(name = "id_servidor_email_cotacao")
    private ServidorEmail servidorEmailCotacao;

    private Double valorMaxLibPedido;

    private Double valorPagamentoBaixaTitulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoRegistro() {
        return codigoRegistro;
    }

    public void setCodigoRegistro(String codigoRegistro) {
        this.codigoRegistro = codigoRegistro;
    }

    public List<Empresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<Empresa> empresas) {
        this.empresas = empresas;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

    public String getModeloEmailCotacao() {
        return modeloEmailCotacao;
    }

    public void setModeloEmailCotacao(String modeloEmailCotacao) {
        this.modeloEmailCotacao = modeloEmailCotacao;
    }

    public Double getPercDescontoBaixaTitulo() {
        return percDescontoBaixaTitulo;
    }

    public void setPercDescontoBaixaTitulo(Double percDescontoBaixaTitulo) {
        this.percDescontoBaixaTitulo = percDescontoBaixaTitulo;
    }

    public Integer getPermitirGeracaoPreVenda() {
        return permitirGeracaoPreVenda;
    }

    public void setPermitirGeracaoPreVenda(Integer permitirGeracaoPreVenda) {
        this.permitirGeracaoPreVenda = permitirGeracaoPreVenda;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public ServidorEmail getServidorEmailCotacao() {
        return servidorEmailCotacao;
    }

    public void setServidorEmailCotacao(ServidorEmail servidorEmailCotacao) {
        this.servidorEmailCotacao = servidorEmailCotacao;
    }

    public Double getValorMaxLibPedido() {
        return valorMaxLibPedido;
    }

    public void setValorMaxLibPedido(Double valorMaxLibPedido) {
        this.valorMaxLibPedido = valorMaxLibPedido;
    }

    public Double getValorPagamentoBaixaTitulo() {
        return valorPagamentoBaixaTitulo;
    }

    public void setValorPagamentoBaixaTitulo(Double valorPagamentoBaixaTitulo) {
        this.valorPagamentoBaixaTitulo = valorPagamentoBaixaTitulo;
    }

    public ClienteContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    public SetorUsuario getSetorUsuario() {
        return setorUsuario;
    }

    public void setSetorUsuario(SetorUsuario setorUsuario) {
        this.setorUsuario = setorUsuario;
    }

    public Double getPercDescontoPedido() {
        return percDescontoPedido;
    }

    public void setPercDescontoPedido(Double percDescontoPedido) {
        this.percDescontoPedido = percDescontoPedido;
    }

    @Override
    public String toString() {
        // Passes the Pessoa object itself to pattern "{0}", so the text depends on Pessoa's own
        // toString. When no Pessoa is linked, null is passed.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getPessoa()});
    }

    /**
     * Compares only identificador: two Usuario objects for the same Pessoa but with different ids
     * are unequal, and an unsaved Usuario equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Usuario) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Usuario) other).getIdentificador()).isEquals();
    }

    /**
     * Hash of identificador alone, matching equals. Add a Usuario to hash-based collections after
     * it has an id.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
