/*
 * Maps table cliente_cont_sistemas to an entity that gathers a client's system data: remote access
 * entries, ClienteContSistemasCnpj rows, servers, users, financial responsible persons, web host
 * and port, contact login fields, and links to Empresa, RamoAtividade, Representante and
 * TomadorPrestadorRps. Four child lists are inverse sides with full cascade, so saving or removing
 * this entity carries them along. The many-to-many list is owned here through a join table.
 * Equality, hashing and the text form all use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "cliente_cont_sistemas")
public class ClienteContSistemas implements Serializable {

    /**
     * The IDENTITY strategy leaves this null until the database inserts the row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cliente_cont_sistemas")
    private Long identificador;

    /**
     * The child's clienteContSistemas field owns the foreign key, so each AcessoRemCliContSistemas
     * added here must also point back to this entity before save; ALL cascades persist, merge and
     * remove.
     */
    @OneToMany(mappedBy = "clienteContSistemas", cascade = CascadeType.ALL)
    private List<AcessoRemCliContSistemas> acessoRemoto;

    /**
     * The same rule applies to ClienteContSistemasCnpj: call its setClienteContSistemas with this
     * entity, because this list alone does not fill id_cliente_cont_sistemas.
     */
    @OneToMany(mappedBy = "clienteContSistemas", cascade = CascadeType.ALL)
    private List<ClienteContSistemasCnpj> clienteContSistCnpj;

    private Timestamp dataAtualizacao;

    /**
     * dnsWeb and portaWeb are stored exactly as given; no format or port range check happens here,
     * and portaWeb may be null.
     */
    private String dnsWeb;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Integer portaWeb;

    @ManyToOne
    @JoinColumn(name = "id_ramo_atividade")
    private RamoAtividade ramoAtividade;

    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    /**
     * This side owns the join table cliente_cont_sistemas_responsaveis_financeiros, so changes to
     * this list write its rows; since there is no cascade, each Pessoa must already be persisted.
     */
    @ManyToMany
    @JoinTable(name = "cliente_cont_sistemas_responsaveis_financeiros", joinColumns = @JoinColumn(name = "id_cliente_cont_sistemas"), inverseJoinColumns = @JoinColumn(name = "id_pessoa"))
    private List<Pessoa> responsaveisFinanceiros;

    private String senhaContato;

    /**
     * This list is mapped by a field named cliente in ServidorCliente, not clienteContSistemas;
     * renaming either side breaks the mapping.
     */
    @OneToMany(mappedBy = "cliente", cascade = CascadeType.ALL)
    private List<ServidorCliente> servidorCliente;

    @ManyToOne
    @JoinColumn(name = "id_tomador_prestador_rps")
    private TomadorPrestadorRps tomadorPrestadorRps;

    private String usuarioContato;

    /**
     * Inverse side with full cascade, like the other child lists: each UsuarioClienteContSistemas
     * must reference this entity in its clienteContSistemas field.
     */
    @OneToMany(mappedBy = "clienteContSistemas", cascade = CascadeType.ALL)
    private List<UsuarioClienteContSistemas> usuariosContSistemas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<AcessoRemCliContSistemas> getAcessoRemoto() {
        return acessoRemoto;
    }

    public void setAcessoRemoto(List<AcessoRemCliContSistemas> acessoRemoto) {
        this.acessoRemoto = acessoRemoto;
    }

    public List<ClienteContSistemasCnpj> getClienteContSistCnpj() {
        return clienteContSistCnpj;
    }

    public void setClienteContSistCnpj(List<ClienteContSistemasCnpj> clienteContSistCnpj) {
        this.clienteContSistCnpj = clienteContSistCnpj;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDnsWeb() {
        return dnsWeb;
    }

    public void setDnsWeb(String dnsWeb) {
        this.dnsWeb = dnsWeb;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Integer getPortaWeb() {
        return portaWeb;
    }

    public void setPortaWeb(Integer portaWeb) {
        this.portaWeb = portaWeb;
    }

    public RamoAtividade getRamoAtividade() {
        return ramoAtividade;
    }

    public void setRamoAtividade(RamoAtividade ramoAtividade) {
        this.ramoAtividade = ramoAtividade;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public List<Pessoa> getResponsaveisFinanceiros() {
        return responsaveisFinanceiros;
    }

    public void setResponsaveisFinanceiros(List<Pessoa> responsaveisFinanceiros) {
        this.responsaveisFinanceiros = responsaveisFinanceiros;
    }

    public String getSenhaContato() {
        return senhaContato;
    }

    public void setSenhaContato(String senhaContato) {
        this.senhaContato = senhaContato;
    }

    public List<ServidorCliente> getServidorCliente() {
        return servidorCliente;
    }

    public void setServidorCliente(List<ServidorCliente> servidorCliente) {
        this.servidorCliente = servidorCliente;
    }

    public TomadorPrestadorRps getTomadorPrestadorRps() {
        return tomadorPrestadorRps;
    }

    public void setTomadorPrestadorRps(TomadorPrestadorRps tomadorPrestadorRps) {
        this.tomadorPrestadorRps = tomadorPrestadorRps;
    }

    public String getUsuarioContato() {
        return usuarioContato;
    }

    public void setUsuarioContato(String usuarioContato) {
        this.usuarioContato = usuarioContato;
    }

    public List<UsuarioClienteContSistemas> getUsuariosContSistemas() {
        return usuariosContSistemas;
    }

    public void setUsuariosContSistemas(List<UsuarioClienteContSistemas> usuariosContSistemas) {
        this.usuariosContSistemas = usuariosContSistemas;
    }

    /**
     * The text shows the generated key rather than any descriptive field, so it only identifies
     * the row once the entity has been saved.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // When the identifier is null, only the same instance compares equal, so unsaved instances
        // with identical contents remain distinct.
        if (!(other instanceof ClienteContSistemas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ClienteContSistemas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
