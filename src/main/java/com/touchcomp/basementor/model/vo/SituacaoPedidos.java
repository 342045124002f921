/*
 * Persistent order status bundling display data (nome, descricao, nrOrdem), an owning company,
 * several Short switches, an e-mail template and two group collections. grupoUsuarios is owned
 * here through the join table situacao_pedidos_grupo_usuarios, while grupoDeSituacoes is the
 * inverse side of rows that point back to this status and is cascaded. Equality and hashing use
 * the generated key only, and the text form is the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "situacao_pedidos")
public class SituacaoPedidos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_situacao_pedidos")
    private Long identificador;

    /**
     * Kept apart from descricao; toString uses descricao, not this field.
     */
    private String nome;

    /**
     * Each GrupoDeSituacoesGrupo holds the foreign key in its situacaoPedidos field, so a row must
     * reference this status to be linked; CascadeType.ALL makes persist, merge and remove of the
     * status reach the rows in this list.
     */
    @OneToMany(mappedBy = "situacaoPedidos", cascade = CascadeType.ALL)
    private List<GrupoDeSituacoesGrupo> grupoDeSituacoes;

    /**
     * This and the other Short switches below are wrapper values: null is possible and no range is
     * enforced in this class.
     */
    private Short bloqueioExpedicaoPorSituacao;

    private Short bloqueioPedidoPorSituacao;

    private Short cancelarTitulos;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    private Short email;

    /**
     * None of the company, template or group links cascade, so those entities must already be
     * persisted before the status is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short enviarDANFE;

    private Short enviarSomenteNfAprovada;

    private Short enviarXML;

    /**
     * This side owns the join table: its rows hold id_situacao_pedidos for this status and
     * id_grupo for each Grupo in the list, and they are written from this list's contents.
     */
    @ManyToMany
    @JoinTable(name = "situacao_pedidos_grupo_usuarios", joinColumns = @JoinColumn(name = "id_situacao_pedidos"), inverseJoinColumns = @JoinColumn(name = "id_grupo"))
    private List<Grupo> grupoUsuarios;

    private Short inserirObservacao;

    @ManyToOne
    @JoinColumn(name = "id_modelo_email")
    private ModeloEmail modeloEmail;

    /**
     * Short, so the value is limited to -32768 through 32767, or null.
     */
    private Short nrOrdem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getBloqueioExpedicaoPorSituacao() {
        return bloqueioExpedicaoPorSituacao;
    }

    public void setBloqueioExpedicaoPorSituacao(Short bloqueioExpedicaoPorSituacao) {
        this.bloqueioExpedicaoPorSituacao = bloqueioExpedicaoPorSituacao;
    }

    public Short getBloqueioPedidoPorSituacao() {
        return bloqueioPedidoPorSituacao;
    }

    public void setBloqueioPedidoPorSituacao(Short bloqueioPedidoPorSituacao) {
        this.bloqueioPedidoPorSituacao = bloqueioPedidoPorSituacao;
    }

    public Short getCancelarTitulos() {
        return cancelarTitulos;
    }

    public void setCancelarTitulos(Short cancelarTitulos) {
        this.cancelarTitulos = cancelarTitulos;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getEmail() {
        return email;
    }

    public void setEmail(Short email) {
        this.email = email;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getEnviarDANFE() {
        return enviarDANFE;
    }

    public void setEnviarDANFE(Short enviarDANFE) {
        this.enviarDANFE = enviarDANFE;
    }

    public Short getEnviarSomenteNfAprovada() {
        return enviarSomenteNfAprovada;
    }

    public void setEnviarSomenteNfAprovada(Short enviarSomenteNfAprovada) {
        this.enviarSomenteNfAprovada = enviarSomenteNfAprovada;
    }

    public Short getEnviarXML() {
        return enviarXML;
    }

    public void setEnviarXML(Short enviarXML) {
        this.enviarXML = enviarXML;
    }

    public List<Grupo> getGrupoUsuarios() {
        return grupoUsuarios;
    }

    /**
     * Swaps the list reference itself; the join table rows are derived from whatever list is held
     * here when the status is written.
     */
    public void setGrupoUsuarios(List<Grupo> grupoUsuarios) {
        this.grupoUsuarios = grupoUsuarios;
    }

    public Short getInserirObservacao() {
        return inserirObservacao;
    }

    public void setInserirObservacao(Short inserirObservacao) {
        this.inserirObservacao = inserirObservacao;
    }

    public ModeloEmail getModeloEmail() {
        return modeloEmail;
    }

    public void setModeloEmail(ModeloEmail modeloEmail) {
        this.modeloEmail = modeloEmail;
    }

    public Short getNrOrdem() {
        return nrOrdem;
    }

    public void setNrOrdem(Short nrOrdem) {
        this.nrOrdem = nrOrdem;
    }

    public List<GrupoDeSituacoesGrupo> getGrupoDeSituacoes() {
        return grupoDeSituacoes;
    }

    public void setGrupoDeSituacoes(List<GrupoDeSituacoesGrupo> grupoDeSituacoes) {
        this.grupoDeSituacoes = grupoDeSituacoes;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public String toString() {
        // Only the description fills the placeholder, so nome and nrOrdem stay out of the text
        // form.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Statuses with a null key equal only themselves; saved ones with the same key are equal
        // whatever their other fields.
        if (!(other instanceof SituacaoPedidos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SituacaoPedidos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash depends on the key only: a null key gives 629 and key 12 gives 641 with
        // HashCodeBuilder's defaults.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
