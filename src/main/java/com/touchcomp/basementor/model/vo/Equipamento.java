/*
 * Persists equipment as a tree. Each row can name a parent in id_equipamento_pai, and the same
 * column is read back as the ativos list of children. Around that, it links a TipoEquipamento, a
 * Bem, a CentroCusto, a LocalizacaoAtivo and a Veiculo by foreign key, and owns a list of
 * TipoPontoControleAtivo rows. Saving or removing a node cascades to its listed children and to
 * those TipoPontoControleAtivo rows. Equality and hashing rest on the generated identifier, and
 * toString shows the name.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "equipamento")
public class Equipamento implements Serializable {

    /**
     * Filled by the database identity column on insert; until then equals and hashCode treat the
     * node as unsaved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_equipamento")
    private Long identificador;

    private String placa;

    /**
     * Child side of the tree; setting it writes id_equipamento_pai. That is the same column the
     * parent's ativos list maps, so the two views describe one column and must agree.
     */
    @ManyToOne
    @JoinColumn(name = "id_equipamento_pai")
    private Equipamento equipamentoPai;

    @ManyToOne
    @JoinColumn(name = "id_tipo_equipamento")
    private TipoEquipamento tipoEquipamento;

    private String codigo;

    /**
     * A one-to-many on a join column, not mappedBy, so the parent also writes id_equipamento_pai
     * for each listed child. Cascade ALL means removing a node also removes every child listed
     * here, and in turn their own listed children. The list is null on a new instance until it is
     * set or loaded.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_equipamento_pai")
    private List<Equipamento> ativos;

    /**
     * These many-to-one links carry no cascade, so the Bem and the other targets must already be
     * saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_bem")
    private Bem bem;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne
    @JoinColumn(name = "id_localizacao_ativo")
    private LocalizacaoAtivo localizacaoAtivo;

    private String nome;

    /**
     * Inverse side, with the key held in the equipamento field of TipoPontoControleAtivo, which
     * must be set on each element. Like ativos, it is null until set or loaded.
     */
    @OneToMany(mappedBy = "equipamento", cascade = CascadeType.ALL)
    private List<TipoPontoControleAtivo> tipoPontoControleAtivo;

    @ManyToOne
    @JoinColumn(name = "id_veiculo")
    private Veiculo veiculo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<Equipamento> getAtivos() {
        return ativos;
    }

    public void setAtivos(List<Equipamento> ativos) {
        this.ativos = ativos;
    }

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public LocalizacaoAtivo getLocalizacaoAtivo() {
        return localizacaoAtivo;
    }

    public void setLocalizacaoAtivo(LocalizacaoAtivo localizacaoAtivo) {
        this.localizacaoAtivo = localizacaoAtivo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public List<TipoPontoControleAtivo> getTipoPontoControleAtivo() {
        return tipoPontoControleAtivo;
    }

    public void setTipoPontoControleAtivo(List<TipoPontoControleAtivo> tipoPontoControleAtivo) {
        this.tipoPontoControleAtivo = tipoPontoControleAtivo;
    }

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public TipoEquipamento getTipoEquipamento() {
        return tipoEquipamento;
    }

    public void setTipoEquipamento(TipoEquipamento tipoEquipamento) {
        this.tipoEquipamento = tipoEquipamento;
    }

    public Equipamento getEquipamentoPai() {
        return equipamentoPai;
    }

    public void setEquipamentoPai(Equipamento equipamentoPai) {
        this.equipamentoPai = equipamentoPai;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    @Override
    public String toString() {
        // Formats the name through ToolBaseMethodsVO with the single-slot pattern "{0}".
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getNome()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Identifier-based, so two unsaved nodes are never equal, even with the same nome and
        // codigo.
        if (!(other instanceof Equipamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Equipamento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // 629 while unsaved; for identifier 3 it is 17 * 37 + 3 = 632.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
