/*
 * Maps the centro_estoque table to a JPA entity holding weight and volume capacities, a codigo and
 * descricao, creation and update instants, several Short-typed settings, and many-to-one links to
 * Empresa, Pessoa and Usuario. The @Id on a field makes the provider use field access, so the
 * getters and setters are for application code. Each link is a plain foreign-key column named by
 * its @JoinColumn. Identity for equals and hashCode comes only from the generated key, and
 * toString returns the descricao.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "centro_estoque")
public class CentroEstoque implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_centro_estoque")
    private Long identificador;

    private Double capacidadePeso;

    private Double capacidadeVolume;

    private String codigo;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the date and the time of day when the value is written.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short nivelCodigoCentEst;

    @ManyToOne
    @JoinColumn(name = "id_parceiro")
    private Pessoa parceiro;

    /**
     * These settings are Short wrappers, so an unset value is null rather than zero, and callers
     * that unbox one must check for null first.
     */
    private Short permitirEstoqueNegativo;

    private Short permitirEstNegativoVlr;

    private Short tipoCentroEstoque;

    private Short tipoDisponibilidade;

    private Short tipoEstProprioTerceiros;

    private Short tipoSinteticoAnalitico;

    /**
     * Owning side of the link stored in id_usuario_alteracao. It is written only when the
     * application sets it, because nothing in this class updates it together with dataAtualizacao.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario_alteracao")
    private Usuario usuarioAlteracao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getCapacidadePeso() {
        return capacidadePeso;
    }

    public void setCapacidadePeso(Double capacidadePeso) {
        this.capacidadePeso = capacidadePeso;
    }

    public Double getCapacidadeVolume() {
        return capacidadeVolume;
    }

    public void setCapacidadeVolume(Double capacidadeVolume) {
        this.capacidadeVolume = capacidadeVolume;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getNivelCodigoCentEst() {
        return nivelCodigoCentEst;
    }

    public void setNivelCodigoCentEst(Short nivelCodigoCentEst) {
        this.nivelCodigoCentEst = nivelCodigoCentEst;
    }

    public Pessoa getParceiro() {
        return parceiro;
    }

    public void setParceiro(Pessoa parceiro) {
        this.parceiro = parceiro;
    }

    public Short getPermitirEstoqueNegativo() {
        return permitirEstoqueNegativo;
    }

    public void setPermitirEstoqueNegativo(Short permitirEstoqueNegativo) {
        this.permitirEstoqueNegativo = permitirEstoqueNegativo;
    }

    public Short getPermitirEstNegativoVlr() {
        return permitirEstNegativoVlr;
    }

    public void setPermitirEstNegativoVlr(Short permitirEstNegativoVlr) {
        this.permitirEstNegativoVlr = permitirEstNegativoVlr;
    }

    public Short getTipoCentroEstoque() {
        return tipoCentroEstoque;
    }

    public void setTipoCentroEstoque(Short tipoCentroEstoque) {
        this.tipoCentroEstoque = tipoCentroEstoque;
    }

    public Short getTipoDisponibilidade() {
        return tipoDisponibilidade;
    }

    public void setTipoDisponibilidade(Short tipoDisponibilidade) {
        this.tipoDisponibilidade = tipoDisponibilidade;
    }

    public Short getTipoEstProprioTerceiros() {
        return tipoEstProprioTerceiros;
    }

    public void setTipoEstProprioTerceiros(Short tipoEstProprioTerceiros) {
        this.tipoEstProprioTerceiros = tipoEstProprioTerceiros;
    }

    public Short getTipoSinteticoAnalitico() {
        return tipoSinteticoAnalitico;
    }

    public void setTipoSinteticoAnalitico(Short tipoSinteticoAnalitico) {
        this.tipoSinteticoAnalitico = tipoSinteticoAnalitico;
    }

    public Usuario getUsuarioAlteracao() {
        return usuarioAlteracao;
    }

    public void setUsuarioAlteracao(Usuario usuarioAlteracao) {
        this.usuarioAlteracao = usuarioAlteracao;
    }

    @Override
    public String toString() {
        // Only the descricao goes into the {0} slot, so two centers with the same descricao print
        // alike.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof, rather than a class comparison, lets provider proxies, which subclass the
        // entity, pass this check; a null identifier on this side ends the test with false.
        if (!(other instanceof CentroEstoque) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CentroEstoque) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With a null identifier, HashCodeBuilder returns its seed times its multiplier, 17 × 37 =
        // 629; with identifier 5 the Long hash 5 is added, giving 634. The value therefore changes
        // when the key is assigned, so add instances to hash-based sets only after they are saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
