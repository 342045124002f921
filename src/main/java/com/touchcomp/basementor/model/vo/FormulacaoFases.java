package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "formulacao_fases")
public class FormulacaoFases implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_formulacao_fases")
    private Long identificador;

    private Short principal;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short formulacaoLivre;

    private Short ativo = 1;

    @OneToMany(mappedBy = "formulacaoFases", cascade = CascadeType.ALL)
    private List<ItemFormulacaoFases> itemFormulacaoFases;

    @ManyToOne
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setFormulacaoLivre(Short formulacaoLivre) {
        this.formulacaoLivre = formulacaoLivre;
    }

    public List<ItemFormulacaoFases> getItemFormulacaoFases() {
        return itemFormulacaoFases;
    }

    public void setItemFormulacaoFases(List<ItemFormulacaoFases> itemFormulacaoFases) {
        this.itemFormulacaoFases = itemFormulacaoFases;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    public Short getPrincipal() {
        return principal;
    }

    public void setPrincipal(Short principal) {
        this.principal = principal;
    }

    public String getDescricao() {
        return descricao;
    }

    public Short getFormulacaoLivre() {
        return formulacaoLivre;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{descricao});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FormulacaoFases) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FormulacaoFases) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }
}
